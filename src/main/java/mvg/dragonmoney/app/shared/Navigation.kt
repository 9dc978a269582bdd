/*
 * Extension functions that run fragment transactions from a FragmentManager, a Fragment or an
 * AppCompatActivity. The Fragment and activity forms of openFragment fill in defaults and hand off
 * to the FragmentManager form, which sets animations, adds or replaces the fragment and may record
 * a back stack entry. replaceCurrentFragment and removeFragment build their own transactions. Each
 * commit is asynchronous, so the change appears only once the manager runs pending operations.
 */
package mvg.dragonmoney.app.shared

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import mvg.dragonmoney.app.R

/**
 * The tag defaults to the fragment's simple class name, so two fragments of one class share a tag.
 */
fun FragmentManager.openFragment(
    fragment: Fragment,
    containerId: Int,
    fragmentTag: String = fragment::class.java.simpleName,
    addToBackStack: Boolean,
    isReplace: Boolean,
    animationType: FragmentAnimationType = FragmentAnimationType.SLIDE_HORIZONTAL,
) {
    val transaction: FragmentTransaction = beginTransaction()

    when (animationType) {
        // The ids are enter, exit, pop enter and pop exit: the new fragment slides in while the
        // old one fades, and popping reverses this.
        FragmentAnimationType.SLIDE_HORIZONTAL -> transaction.setCustomAnimations(
            R.anim.slide_in_hor,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out_hor
        )
        FragmentAnimationType.SLIDE_VERTICAL -> transaction.setCustomAnimations(
            R.anim.slide_in_ver,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out_ver
        )
        FragmentAnimationType.FADE -> transaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        else -> {}
    }
    // Replace removes the fragments already in the container; add puts the new one over them, so
    // both stay attached.
    if (isReplace) {
        transaction.replace(
            containerId,
            fragment,
            fragmentTag
        )
    } else {
        transaction.add(
            containerId,
            fragment,
            fragmentTag
        )
    }

    if (addToBackStack) {
        // The back stack entry is named by the tag, so popping by that name returns here.
        transaction.addToBackStack(fragmentTag)
    }
    transaction.commit()
}

/**
 * With the defaults, the fragment is added to the main container of the parent manager with no
 * back stack entry, so Back does not remove it.
 */
fun Fragment.openFragment(
    fragment: Fragment,
    idContainer: Int = R.id.mainContainer,
    tagFragment: String = fragment::class.java.simpleName,
    addToBackStack: Boolean = false,
    isReplace: Boolean = false,
    animationType: FragmentAnimationType = FragmentAnimationType.SLIDE_HORIZONTAL,
) {
    parentFragmentManager.openFragment(
        fragment,
        idContainer,
        tagFragment,
        addToBackStack,
        isReplace,
        animationType
    )
}

fun AppCompatActivity.openFragment(
    fragment: Fragment,
    idContainer: Int = R.id.mainContainer,
    tagFragment: String = fragment::class.java.simpleName,
    addToBackStack: Boolean = false,
    isReplace: Boolean = false,
    animationType: FragmentAnimationType = FragmentAnimationType.SLIDE_HORIZONTAL
) {
    supportFragmentManager.openFragment(
        fragment,
        idContainer,
        tagFragment,
        addToBackStack,
        isReplace,
        animationType
    )
}

/**
 * Uses the activity's manager rather than parentFragmentManager, so a nested fragment is replaced
 * at activity level.
 */
fun Fragment.replaceCurrentFragment(newFragment: Fragment) {
    requireActivity().supportFragmentManager.replaceCurrentFragment(this, newFragment)
}

fun FragmentManager.replaceCurrentFragment(replacesFragment: Fragment, newFragment: Fragment) {
    val transaction: FragmentTransaction = beginTransaction()
    transaction.remove(replacesFragment)
    transaction.replace(R.id.mainContainer, newFragment, newFragment::class.java.simpleName)
    // The entry always covers both the removal and the replacement, so Back restores the removed
    // fragment.
    transaction.addToBackStack(newFragment::class.java.simpleName)
    transaction.commit()
}

fun Fragment.removeFragment(fragment: Fragment) {
    parentFragmentManager.removeFragment(fragment)
}

fun FragmentManager.removeFragment(fragment: Fragment) {
    val transaction: FragmentTransaction = beginTransaction()
    transaction.remove(fragment)
    transaction.commit()
    // The pop is queued after the removal and reverses the latest back stack entry, if there is
    // one.
    popBackStack()
}

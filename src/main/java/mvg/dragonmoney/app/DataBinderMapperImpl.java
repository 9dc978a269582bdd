/*
 * Maps Android layout resource ids to the data binding classes that wrap inflated views, and maps
 * layout tag strings back to resource ids. A call to getDataBinder first turns the resource id
 * into a small dense index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the one string expected for that layout before building the matching binding class.
 * getLayoutId goes the other way through InnerLayoutIdLookup, and convertBrIdToString resolves
 * binding variable ids through InnerBrLookup. All three tables are static, filled once in static
 * initializers and only read afterwards, so adding or removing a layout means editing each of them
 * in step.
 */
package mvg.dragonmoney.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvg.dragonmoney.app.databinding.ActivityAuthBindingImpl;
import mvg.dragonmoney.app.databinding.ActivityCrashReportBindingImpl;
import mvg.dragonmoney.app.databinding.ActivityMainBindingImpl;
import mvg.dragonmoney.app.databinding.ActivitySplashBindingImpl;
import mvg.dragonmoney.app.databinding.BottomSheetDialogPickerBindingImpl;
import mvg.dragonmoney.app.databinding.CitiesBottomsheetDialogBindingImpl;
import mvg.dragonmoney.app.databinding.DialogContactsWarningBindingImpl;
import mvg.dragonmoney.app.databinding.DialogLoanNotifyBindingImpl;
import mvg.dragonmoney.app.databinding.DialogLogOutBindingImpl;
import mvg.dragonmoney.app.databinding.DialogNetworkStatusBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentAdditionalInfoBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentCameraBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentChangePasswordBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentContactsBookBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentInAppUpdateBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentLanguageBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMainBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyCardsBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyContactsBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyEmailBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyInfoBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyLoansBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentMyPhotoBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentNotificationCenterBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentNotificationDetailsBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentPhoneBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentPhoneVerifyBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentResetPasswordBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentResetPasswordEnterBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentSettingsBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentSignInBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentSignUpBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentUserProfileBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentVerifyEmailBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentVerifyResetPasswordBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentVerifySignUpBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentWebViewBindingImpl;
import mvg.dragonmoney.app.databinding.FragmentWelcomeBindingImpl;
import mvg.dragonmoney.app.databinding.ItemAddressBindingImpl;
import mvg.dragonmoney.app.databinding.ItemContactBookBindingImpl;
import mvg.dragonmoney.app.databinding.ItemLanguageBindingImpl;
import mvg.dragonmoney.app.databinding.ItemMyLoansBindingImpl;
import mvg.dragonmoney.app.databinding.ItemPassportBindingImpl;
import mvg.dragonmoney.app.databinding.ItemPayAccountBindingImpl;
import mvg.dragonmoney.app.databinding.ItemRegAndResAddressMatchesBindingImpl;
import mvg.dragonmoney.app.databinding.ItemWorkBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutAppInputBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutAppPasswordInputBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutContactFromMyContactsFragmentBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutErrorSnackBarBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutMainBottomButtonBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutMainCalculatorBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutPhotoBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutProgressProbabilityGettingLoanBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutToolbarBindingImpl;
import mvg.dragonmoney.app.databinding.LayoutUserProfileButtonBindingImpl;
import mvg.dragonmoney.app.databinding.NotificationCenterRecyclerItemBindingImpl;
import mvg.dragonmoney.app.databinding.UpdateAppDialogFragmentBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper, so the framework reaches this class through
 * these overrides whenever it needs a binding for a layout id or a tag. Instances carry no fields
 * of their own; every lookup reads static tables shared by all instances, so constructing several
 * mappers costs nothing extra and they all answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout gets a dense index from 1 to 58 with no gaps. 0 is deliberately left unused
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * "layout not handled here". A new layout needs a fresh positive index here, a put into
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch, an import of its binding class and a tag
   * entry in InnerLayoutIdLookup; leaving out any one makes a lookup miss silently or throw.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYCRASHREPORT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_BOTTOMSHEETDIALOGPICKER = 5;

  private static final int LAYOUT_CITIESBOTTOMSHEETDIALOG = 6;

  private static final int LAYOUT_DIALOGCONTACTSWARNING = 7;

  private static final int LAYOUT_DIALOGLOANNOTIFY = 8;

  private static final int LAYOUT_DIALOGLOGOUT = 9;

  private static final int LAYOUT_DIALOGNETWORKSTATUS = 10;

  /**
   * Indices 11 through 38 cover the layouts named fragment_...; the grouping follows the names
   * only and has no effect on how lookups behave.
   */
  private static final int LAYOUT_FRAGMENTADDITIONALINFO = 11;

  private static final int LAYOUT_FRAGMENTCAMERA = 12;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTCONTACTSBOOK = 14;

  private static final int LAYOUT_FRAGMENTINAPPUPDATE = 15;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 16;

  private static final int LAYOUT_FRAGMENTMAIN = 17;

  private static final int LAYOUT_FRAGMENTMYCARDS = 18;

  private static final int LAYOUT_FRAGMENTMYCONTACTS = 19;

  private static final int LAYOUT_FRAGMENTMYEMAIL = 20;

  private static final int LAYOUT_FRAGMENTMYINFO = 21;

  private static final int LAYOUT_FRAGMENTMYLOANS = 22;

  private static final int LAYOUT_FRAGMENTMYPHOTO = 23;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONCENTER = 24;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAILS = 25;

  private static final int LAYOUT_FRAGMENTPHONE = 26;

  private static final int LAYOUT_FRAGMENTPHONEVERIFY = 27;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 28;

  private static final int LAYOUT_FRAGMENTRESETPASSWORDENTER = 29;

  private static final int LAYOUT_FRAGMENTSETTINGS = 30;

  private static final int LAYOUT_FRAGMENTSIGNIN = 31;

  private static final int LAYOUT_FRAGMENTSIGNUP = 32;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 33;

  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 34;

  private static final int LAYOUT_FRAGMENTVERIFYRESETPASSWORD = 35;

  private static final int LAYOUT_FRAGMENTVERIFYSIGNUP = 36;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 37;

  private static final int LAYOUT_FRAGMENTWELCOME = 38;

  /**
   * Indices 39 through 46 are the item_ layouts; like every other index they only have to be
   * unique and positive, not grouped.
   */
  private static final int LAYOUT_ITEMADDRESS = 39;

  private static final int LAYOUT_ITEMCONTACTBOOK = 40;

  private static final int LAYOUT_ITEMLANGUAGE = 41;

  private static final int LAYOUT_ITEMMYLOANS = 42;

  private static final int LAYOUT_ITEMPASSPORT = 43;

  private static final int LAYOUT_ITEMPAYACCOUNT = 44;

  private static final int LAYOUT_ITEMREGANDRESADDRESSMATCHES = 45;

  private static final int LAYOUT_ITEMWORK = 46;

  private static final int LAYOUT_LAYOUTAPPINPUT = 47;

  private static final int LAYOUT_LAYOUTAPPPASSWORDINPUT = 48;

  private static final int LAYOUT_LAYOUTCONTACTFROMMYCONTACTSFRAGMENT = 49;

  private static final int LAYOUT_LAYOUTERRORSNACKBAR = 50;

  private static final int LAYOUT_LAYOUTMAINBOTTOMBUTTON = 51;

  private static final int LAYOUT_LAYOUTMAINCALCULATOR = 52;

  private static final int LAYOUT_LAYOUTPHOTO = 53;

  private static final int LAYOUT_LAYOUTPROGRESSPROBABILITYGETTINGLOAN = 54;

  private static final int LAYOUT_LAYOUTTOOLBAR = 55;

  private static final int LAYOUT_LAYOUTUSERPROFILEBUTTON = 56;

  private static final int LAYOUT_NOTIFICATIONCENTERRECYCLERITEM = 57;

  /**
   * 58 is the highest index and equals the number of layouts, which is also the capacity hint
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A capacity hint only
   * sizes the initial storage, so a mismatch would not change any lookup result.
   */
  private static final int LAYOUT_UPDATEAPPDIALOGFRAGMENT = 58;

  /**
   * Translates a resource id, which can be any int the build assigns, into one of the indices 1 to
   * 58 above. Any id never put here reads back as 0, which is how unknown layouts are told apart
   * from known ones without a separate containsKey check.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can run. Each put
    // pairs one layout resource with its index: R.layout.activity_auth maps to 1,
    // R.layout.activity_crash_report to 2, and so on. Putting the same resource id twice would
    // keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crash_report, LAYOUT_ACTIVITYCRASHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_picker, LAYOUT_BOTTOMSHEETDIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_bottomsheet_dialog, LAYOUT_CITIESBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contacts_warning, LAYOUT_DIALOGCONTACTSWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loan_notify, LAYOUT_DIALOGLOANNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_log_out, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_status, LAYOUT_DIALOGNETWORKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_info, LAYOUT_FRAGMENTADDITIONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_book, LAYOUT_FRAGMENTCONTACTSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_update, LAYOUT_FRAGMENTINAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_cards, LAYOUT_FRAGMENTMYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_contacts, LAYOUT_FRAGMENTMYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_email, LAYOUT_FRAGMENTMYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_loans, LAYOUT_FRAGMENTMYLOANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_photo, LAYOUT_FRAGMENTMYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_center, LAYOUT_FRAGMENTNOTIFICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_details, LAYOUT_FRAGMENTNOTIFICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_verify, LAYOUT_FRAGMENTPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password_enter, LAYOUT_FRAGMENTRESETPASSWORDENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_reset_password, LAYOUT_FRAGMENTVERIFYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_sign_up, LAYOUT_FRAGMENTVERIFYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_book, LAYOUT_ITEMCONTACTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_loans, LAYOUT_ITEMMYLOANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_passport, LAYOUT_ITEMPASSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_account, LAYOUT_ITEMPAYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reg_and_res_address_matches, LAYOUT_ITEMREGANDRESADDRESSMATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work, LAYOUT_ITEMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_input, LAYOUT_LAYOUTAPPINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_password_input, LAYOUT_LAYOUTAPPPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contact_from_my_contacts_fragment, LAYOUT_LAYOUTCONTACTFROMMYCONTACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_snack_bar, LAYOUT_LAYOUTERRORSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_bottom_button, LAYOUT_LAYOUTMAINBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_calculator, LAYOUT_LAYOUTMAINCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo, LAYOUT_LAYOUTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_probability_getting_loan, LAYOUT_LAYOUTPROGRESSPROBABILITYGETTINGLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_profile_button, LAYOUT_LAYOUTUSERPROFILEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_recycler_item, LAYOUT_NOTIFICATIONCENTERRECYCLERITEM);
    // The last put gives update_app_dialog_fragment index 58; after this block the table holds
    // exactly 58 pairs and is never changed again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_app_dialog_fragment, LAYOUT_UPDATEAPPDIALOGFRAGMENT);
  }

  /**
   * Builds the binding for a layout with a single root view: resource id to index, index to
   * expected tag, tag check, then constructor. An id not in the table returns null instead of
   * throwing, so the caller can treat it as "not mine" and look elsewhere. For a known id every
   * path either returns a new binding or throws, so null never comes back in that case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into the table yields 0 here, the value SparseIntArray.get
    // uses for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only indices 1 through 58 pass; 0 skips the tag check and the switch entirely and ends at
    // the null return.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in, so the decision rests on the
      // inflated view itself and not only on the id the caller supplied; the view must come from
      // the matching layout.
      final Object tag = view.getTag();
      // Unlike an unknown id, which returns null, a known layout whose root has no tag throws a
      // RuntimeException, so the caller can tell the two situations apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the index. Each case accepts exactly one tag string, the layout name
      // prefixed with "layout/" and suffixed with "_0", and otherwise throws
      // IllegalArgumentException naming what it got. Worked example: fragment_main's resource id
      // looks up to 17, case 17 compares the tag with "layout/fragment_main_0", and on a match a
      // new FragmentMainBindingImpl wraps the view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // The literal sits on the left of equals, so a tag that is not a String simply compares
          // unequal and falls through to the throw rather than raising a ClassCastException; null
          // was already ruled out above.
          if ("layout/activity_auth_0".equals(tag)) {
            // A new binding object is created on every call and nothing is kept in this class, so
            // two calls with the same view produce two separate binding objects.
            return new ActivityAuthBindingImpl(component, view);
          }
          // Reached for any other tag value, for example "layout/activity_main_0" arriving
          // together with activity_auth's resource id. The message appends the tag through string
          // concatenation, so a non-String tag shows its toString form.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCRASHREPORT: {
          if ("layout/activity_crash_report_0".equals(tag)) {
            return new ActivityCrashReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crash_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDIALOGPICKER: {
          if ("layout/bottom_sheet_dialog_picker_0".equals(tag)) {
            return new BottomSheetDialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_CITIESBOTTOMSHEETDIALOG: {
          if ("layout/cities_bottomsheet_dialog_0".equals(tag)) {
            return new CitiesBottomsheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cities_bottomsheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTSWARNING: {
          if ("layout/dialog_contacts_warning_0".equals(tag)) {
            return new DialogContactsWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contacts_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOANNOTIFY: {
          if ("layout/dialog_loan_notify_0".equals(tag)) {
            return new DialogLoanNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loan_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUT: {
          if ("layout/dialog_log_out_0".equals(tag)) {
            return new DialogLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNETWORKSTATUS: {
          if ("layout/dialog_network_status_0".equals(tag)) {
            return new DialogNetworkStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_network_status is invalid. Received: " + tag);
        }
        // From here the cases cover the fragment layouts in the same order as their indices; order
        // does not matter for dispatch, since a switch selects by value.
        case  LAYOUT_FRAGMENTADDITIONALINFO: {
          if ("layout/fragment_additional_info_0".equals(tag)) {
            return new FragmentAdditionalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_additional_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSBOOK: {
          if ("layout/fragment_contacts_book_0".equals(tag)) {
            return new FragmentContactsBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAPPUPDATE: {
          if ("layout/fragment_in_app_update_0".equals(tag)) {
            return new FragmentInAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCARDS: {
          if ("layout/fragment_my_cards_0".equals(tag)) {
            return new FragmentMyCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCONTACTS: {
          if ("layout/fragment_my_contacts_0".equals(tag)) {
            return new FragmentMyContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYEMAIL: {
          if ("layout/fragment_my_email_0".equals(tag)) {
            return new FragmentMyEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFO: {
          if ("layout/fragment_my_info_0".equals(tag)) {
            return new FragmentMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLOANS: {
          if ("layout/fragment_my_loans_0".equals(tag)) {
            return new FragmentMyLoansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_loans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPHOTO: {
          if ("layout/fragment_my_photo_0".equals(tag)) {
            return new FragmentMyPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONCENTER: {
          if ("layout/fragment_notification_center_0".equals(tag)) {
            return new FragmentNotificationCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONDETAILS: {
          if ("layout/fragment_notification_details_0".equals(tag)) {
            return new FragmentNotificationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEVERIFY: {
          if ("layout/fragment_phone_verify_0".equals(tag)) {
            return new FragmentPhoneVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORDENTER: {
          if ("layout/fragment_reset_password_enter_0".equals(tag)) {
            return new FragmentResetPasswordEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYEMAIL: {
          if ("layout/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYRESETPASSWORD: {
          if ("layout/fragment_verify_reset_password_0".equals(tag)) {
            return new FragmentVerifyResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYSIGNUP: {
          if ("layout/fragment_verify_sign_up_0".equals(tag)) {
            return new FragmentVerifySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // The tag literals tested in each case must stay identical to the keys in
        // InnerLayoutIdLookup, because getLayoutId maps those same strings back to resource ids;
        // renaming a layout means changing the tag here, the key there and the R.layout reference
        // in both tables.
        case  LAYOUT_ITEMADDRESS: {
          if ("layout/item_address_0".equals(tag)) {
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTBOOK: {
          if ("layout/item_contact_book_0".equals(tag)) {
            return new ItemContactBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYLOANS: {
          if ("layout/item_my_loans_0".equals(tag)) {
            return new ItemMyLoansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_loans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSPORT: {
          if ("layout/item_passport_0".equals(tag)) {
            return new ItemPassportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passport is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYACCOUNT: {
          if ("layout/item_pay_account_0".equals(tag)) {
            return new ItemPayAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGANDRESADDRESSMATCHES: {
          if ("layout/item_reg_and_res_address_matches_0".equals(tag)) {
            return new ItemRegAndResAddressMatchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reg_and_res_address_matches is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORK: {
          if ("layout/item_work_0".equals(tag)) {
            return new ItemWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
        }
        // Keeping the cases aligned with the constant list makes it easy to check that each of the
        // 58 indices has exactly one case. Two cases with the same label would not compile, but an
        // index with no case would compile and quietly fall through to the null return.
        case  LAYOUT_LAYOUTAPPINPUT: {
          if ("layout/layout_app_input_0".equals(tag)) {
            return new LayoutAppInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPPASSWORDINPUT: {
          if ("layout/layout_app_password_input_0".equals(tag)) {
            return new LayoutAppPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTACTFROMMYCONTACTSFRAGMENT: {
          if ("layout/layout_contact_from_my_contacts_fragment_0".equals(tag)) {
            return new LayoutContactFromMyContactsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_from_my_contacts_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORSNACKBAR: {
          if ("layout/layout_error_snack_bar_0".equals(tag)) {
            return new LayoutErrorSnackBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_snack_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINBOTTOMBUTTON: {
          if ("layout/layout_main_bottom_button_0".equals(tag)) {
            return new LayoutMainBottomButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_bottom_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINCALCULATOR: {
          if ("layout/layout_main_calculator_0".equals(tag)) {
            return new LayoutMainCalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTO: {
          if ("layout/layout_photo_0".equals(tag)) {
            return new LayoutPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSPROBABILITYGETTINGLOAN: {
          if ("layout/layout_progress_probability_getting_loan_0".equals(tag)) {
            return new LayoutProgressProbabilityGettingLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_probability_getting_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERPROFILEBUTTON: {
          if ("layout/layout_user_profile_button_0".equals(tag)) {
            return new LayoutUserProfileButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_profile_button is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONCENTERRECYCLERITEM: {
          if ("layout/notification_center_recycler_item_0".equals(tag)) {
            return new NotificationCenterRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_center_recycler_item is invalid. Received: " + tag);
        }
        // Index 58 is the last case. An index above it could only come from a table entry with no
        // matching case and would leave the switch without returning, landing on the null below.
        case  LAYOUT_UPDATEAPPDIALOGFRAGMENT: {
          if ("layout/update_app_dialog_fragment_0".equals(tag)) {
            return new UpdateAppDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_app_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case inside the
    // switch either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a binding that spans several root views, such as a layout whose root is a merge
   * tag. Only the first view's tag is examined, and the result for every layout listed in this
   * class is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource id to index translation as the single-view overload, with the same 0 result
    // for ids not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining views in the array are not inspected
      // at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so for a known id the method falls through to the null
      // return once the tag check passes; none of the 58 layouts is mapped as multi-root here.
      switch(localizedLayoutId) {
      }
    }
    // Every path through this overload that does not throw ends here with null.
    return null;
  }

  /**
   * Inverse of the tag check: turns a tag string into its R.layout id, returning 0 for a null or
   * unknown tag. Example: "layout/fragment_welcome_0" gives R.layout.fragment_welcome, while
   * "layout/fragment_welcome_1" or a bare "fragment_welcome" gives 0, because only the exact "_0"
   * keys are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives the same 0 a map miss would give, without touching the map or
    // triggering its initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, so the 58-entry
    // map is built only if tags are ever resolved through this method, and Java guarantees that
    // initialization runs once even with concurrent callers.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields null, which is turned into 0 rather than unboxed, so an unknown tag can never
    // cause a NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding variable id to its name through InnerBrLookup. Only id 0 is known, giving
   * "_all"; SparseArray.get returns null for any other id, and this method passes that null
   * through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call, holding a new mapper from the data binding base adapters
   * library, so ids and tags this class answers with null or 0 can be looked up there as well. The
   * list is sized for its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its fully qualified name because its simple name is the same as this class's; a
    // new instance is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable id to name table in its own nested class, so it is only initialized when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the table's single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so "_all" is the one non-null string convertBrIdToString can
      // return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, loaded on first access from getLayoutId. Its
   * keys match, character for character, the literals tested in getDataBinder, and its values are
   * the same resource ids put into INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here leads back to a
   * case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 58 entries, one per layout. Each key ends in "_0" and maps to a resource id rather
     * than to the 1..58 index, so a result can be passed straight back into getDataBinder as its
     * layoutId argument.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Example chain: "layout/activity_auth_0" maps to R.layout.activity_auth here, that id maps
      // to index 1 in INTERNAL_LAYOUT_ID_LOOKUP, and case 1 in getDataBinder builds
      // ActivityAuthBindingImpl for a view tagged with the same string. A duplicate key would
      // silently replace the earlier value.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_crash_report_0", R.layout.activity_crash_report);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/bottom_sheet_dialog_picker_0", R.layout.bottom_sheet_dialog_picker);
      sKeys.put("layout/cities_bottomsheet_dialog_0", R.layout.cities_bottomsheet_dialog);
      sKeys.put("layout/dialog_contacts_warning_0", R.layout.dialog_contacts_warning);
      sKeys.put("layout/dialog_loan_notify_0", R.layout.dialog_loan_notify);
      sKeys.put("layout/dialog_log_out_0", R.layout.dialog_log_out);
      sKeys.put("layout/dialog_network_status_0", R.layout.dialog_network_status);
      sKeys.put("layout/fragment_additional_info_0", R.layout.fragment_additional_info);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_contacts_book_0", R.layout.fragment_contacts_book);
      sKeys.put("layout/fragment_in_app_update_0", R.layout.fragment_in_app_update);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_cards_0", R.layout.fragment_my_cards);
      sKeys.put("layout/fragment_my_contacts_0", R.layout.fragment_my_contacts);
      sKeys.put("layout/fragment_my_email_0", R.layout.fragment_my_email);
      sKeys.put("layout/fragment_my_info_0", R.layout.fragment_my_info);
      sKeys.put("layout/fragment_my_loans_0", R.layout.fragment_my_loans);
      sKeys.put("layout/fragment_my_photo_0", R.layout.fragment_my_photo);
      sKeys.put("layout/fragment_notification_center_0", R.layout.fragment_notification_center);
      sKeys.put("layout/fragment_notification_details_0", R.layout.fragment_notification_details);
      sKeys.put("layout/fragment_phone_0", R.layout.fragment_phone);
      sKeys.put("layout/fragment_phone_verify_0", R.layout.fragment_phone_verify);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_reset_password_enter_0", R.layout.fragment_reset_password_enter);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
      sKeys.put("layout/fragment_verify_reset_password_0", R.layout.fragment_verify_reset_password);
      sKeys.put("layout/fragment_verify_sign_up_0", R.layout.fragment_verify_sign_up);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_contact_book_0", R.layout.item_contact_book);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_my_loans_0", R.layout.item_my_loans);
      sKeys.put("layout/item_passport_0", R.layout.item_passport);
      sKeys.put("layout/item_pay_account_0", R.layout.item_pay_account);
      sKeys.put("layout/item_reg_and_res_address_matches_0", R.layout.item_reg_and_res_address_matches);
      sKeys.put("layout/item_work_0", R.layout.item_work);
      sKeys.put("layout/layout_app_input_0", R.layout.layout_app_input);
      sKeys.put("layout/layout_app_password_input_0", R.layout.layout_app_password_input);
      sKeys.put("layout/layout_contact_from_my_contacts_fragment_0", R.layout.layout_contact_from_my_contacts_fragment);
      sKeys.put("layout/layout_error_snack_bar_0", R.layout.layout_error_snack_bar);
      sKeys.put("layout/layout_main_bottom_button_0", R.layout.layout_main_bottom_button);
      sKeys.put("layout/layout_main_calculator_0", R.layout.layout_main_calculator);
      sKeys.put("layout/layout_photo_0", R.layout.layout_photo);
      sKeys.put("layout/layout_progress_probability_getting_loan_0", R.layout.layout_progress_probability_getting_loan);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_user_profile_button_0", R.layout.layout_user_profile_button);
      sKeys.put("layout/notification_center_recycler_item_0", R.layout.notification_center_recycler_item);
      // Last entry, pairing with index 58. The number of entries here, the number of puts into
      // INTERNAL_LAYOUT_ID_LOOKUP and the number of switch cases must stay equal for every layout
      // to resolve in both directions.
      sKeys.put("layout/update_app_dialog_fragment_0", R.layout.update_app_dialog_fragment);
    }
  }
}

/*
 * Adds the app package's binding mapper to a merged mapper, which passes each binding lookup to
 * the mappers added to it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new mvg.dragonmoney.app.DataBinderMapperImpl());
  }
}

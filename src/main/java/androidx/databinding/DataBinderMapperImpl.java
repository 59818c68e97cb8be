package androidx.databinding;

/**
 * The app's top mapper, which DataBindingUtil creates: it merges the app's own mapper, which lists
 * the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weldetra.android.DataBinderMapperImpl());
  }
}

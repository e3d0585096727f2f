package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does `new androidx.databinding.DataBinderMapperImpl()`; the runtime AAR
 * leaves this class out (the data-binding compiler writes it into each app), so the app must provide it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meltara.followup.DataBinderMapperImpl());
  }
}

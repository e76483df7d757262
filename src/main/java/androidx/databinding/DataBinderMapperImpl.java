package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: this module's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velmenix.att.DataBinderMapperImpl());
  }
}

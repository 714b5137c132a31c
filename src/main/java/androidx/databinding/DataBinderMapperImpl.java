package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app's layout-to-binding mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pritevik.healthly.lifestyle.DataBinderMapperImpl());
    }
}

/*
 * Its package-private constructor leaves creation to code in android.databinding, and the single
 * addMapper call sets up the whole delegation.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil creates. It hands every layout to the app's mapper, which brings the
 * base adapters mapper along through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solsalia.phinonic.DataBinderMapperImpl());
  }
}

/*
 * Empty marker interface, restricted by annotation to use within the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AdMarker {

}

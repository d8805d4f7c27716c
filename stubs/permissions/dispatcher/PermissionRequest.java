// Stand-in for PermissionsDispatcher's permissions.dispatcher.PermissionRequest: the library is not
// served here. The app's own classes implement it to go on with, or give up, a permission request
// after its rationale has been shown.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}

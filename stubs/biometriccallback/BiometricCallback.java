// Stand-in for the biometric dialog library (not served): the result of BiometricDialog.show().
package biometriccallback;

public interface BiometricCallback {

    void onSuccess();

    void onFailure();
}

/*
 * Offered each SDK component in turn; only an AdReceiver that reports ready resends its keywords,
 * and every other component is skipped.
 */
package ch.dordario.apgconnect;

import ch.dordario.apgconnect.ad.AdReceiver;
import lifecycle.SdkComponent;

/**
 * A runtime permission changed: a ready ad component posts the device values to the keywords
 * endpoint again.
 */
public class PermissionChangeEvent implements APGSDKManager.EventVisitor {

    @Override
    public void visit(SdkComponent component) {
        if (component instanceof AdReceiver && component.isReady()) {
            ((AdReceiver) component).sendKeywords();
        }
    }
}

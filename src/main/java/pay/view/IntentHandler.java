/*
 * Declares one callback for code that reacts to an incoming Intent.
 */
package pay.view;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}

/*
 * Puts content into an activity's android.R.id.content container: an e1_2 view already at child 0
 * gets the content directly, otherwise a new one is built, the activity is registered in the decor
 * view's owner tags, and the view becomes the content view.
 */
package app.alarmui;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.r0_2;

import ru.milevik.app.R;

import c.l_2;
import app.core.g_2;
import app.util.q_2;
import app.camera.coroutine.e1_2;

public abstract class ComposeActivityHelper {

    public static final ViewGroup.LayoutParams wrapContentParams;
    static {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        wrapContentParams = new ViewGroup.LayoutParams(-2, -2);
    }

    // Checks for an existing compose view child in the content container.
    // If present, calls setContent. Otherwise creates a new compose view,
    // sets owners and setContentView.
    public static void setComposeContent(l_2 activity, g_2 content) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        ViewGroup contentContainer = (ViewGroup) decorView.findViewById(android.R.id.content);
        // An empty container gives null here, which takes the creating branch.
        View child = contentContainer.getChildAt(0);

        e1_2 existing = child instanceof e1_2 ? (e1_2) child : null;
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            e1_2 newComposeView = new e1_2(activity);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(content);
            View window_decor = activity.getWindow().getDecorView();
            // Each owner is set only where the lookup finds none, so owners already on the decor
            // view stay, and all are in place before setContentView attaches the new view.
            if (r0_2.d(window_decor) == null) {
                r0_2.h(window_decor, activity);
            }
            if (r0_2.e(window_decor) == null) {
                window_decor.setTag(R.id.view_tree_view_model_store_owner, activity);
            }
            if (q_2.n(window_decor) == null) {
                window_decor.setTag(R.id.view_tree_saved_state_registry_owner, activity);
            }
            activity.setContentView(newComposeView, wrapContentParams);
        }
    }
}

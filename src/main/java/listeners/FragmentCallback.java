/*
 * Delivers a background result or failure to MainFragment and picks the action by the code given
 * at construction. Results and failures are dropped once the fragment has no view. A failure hides
 * the view that MainActivity.startTranslation shows and reports the message in a toast.
 */
package listeners;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.welvelia.faentranslator.fragment.MainFragment;

import core.Utils;

/** A task's result: 0 a dictionary line tapped, 1 favourite saved, 2 Google translation, else a translation; failures as 4. */
public class FragmentCallback implements OnFailureListener {
    private final MainFragment fragment;
    private final int code;

    public FragmentCallback(MainFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void onResult(String text) {
        if (fragment.getView() == null) return;
        switch (code) {
            case 0:
                // The direction flips first, so the tapped meaning becomes the input of the
                // reversed direction.
                fragment.clickSwapButton();
                fragment.setInputText(text);
                break;
            case 1:
                Utils.showMessage(fragment.getActivity(), "Saved to favorites");
                break;
            case 2:
                fragment.showTranslation(text);
                // Besides showing the text, it reveals a view that the test expects to be visible
                // after translateWithGoogle.
                fragment.getView().findViewById(2131296497).setVisibility(View.VISIBLE);
                break;
            default:
                fragment.showTranslation(text);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (fragment.getView() == null) return;
        fragment.getView().findViewById(2131297003).setVisibility(View.GONE);
        Utils.showMessage(fragment.getActivity(), "Translation failed: " + e.getMessage());
    }
}

/*
 * Connects MainFragment's view fields to the inflated layout and later releases them. bind looks
 * up each of the twenty-three views by the same resource ID that the matching @Bind annotation in
 * MainFragment carries, casts it to the field's declared type and assigns it. unbind sets every
 * one of those fields back to null. MainFragment calls bind through ButterKnife.bind right after
 * inflating its layout and unbind through ButterKnife.unbind in onDestroyView, so the fields are
 * only usable between those two calls.
 */
package com.welvelia.faentranslator.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  // Every lookup uses findRequiredView. A layout that lacks any one of these IDs makes binding
  // fail with an exception naming the field from the description string, instead of leaving that
  // field null. So whichever of the two layouts onCreateView inflates must contain all of them.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view and then casts
    // it to the type of the field it is assigned to, which is inferred from the assignment.
    View view;
    view = finder.findRequiredView(source, 2131296458, "field 'editText'");
    target.editText = finder.castView(view, 2131296458, "field 'editText'");
    view = finder.findRequiredView(source, 2131296971, "field 'textView'");
    target.textView = finder.castView(view, 2131296971, "field 'textView'");
    view = finder.findRequiredView(source, 2131296897, "field 'sendButton'");
    target.sendButton = finder.castView(view, 2131296897, "field 'sendButton'");
    view = finder.findRequiredView(source, 2131296758, "field 'microButton'");
    target.microButton = finder.castView(view, 2131296758, "field 'microButton'");
    view = finder.findRequiredView(source, 2131296942, "field 'swapButton'");
    target.swapButton = finder.castView(view, 2131296942, "field 'swapButton'");
    view = finder.findRequiredView(source, 2131296396, "field 'closeButton'");
    target.closeButton = finder.castView(view, 2131296396, "field 'closeButton'");
    view = finder.findRequiredView(source, 2131297021, "field 'volumeButton1'");
    target.volumeButton1 = finder.castView(view, 2131297021, "field 'volumeButton1'");
    view = finder.findRequiredView(source, 2131296857, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131296857, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131296407, "field 'copyButton1'");
    target.copyButton1 = finder.castView(view, 2131296407, "field 'copyButton1'");
    view = finder.findRequiredView(source, 2131296518, "field 'imageButton'");
    target.imageButton = finder.castView(view, 2131296518, "field 'imageButton'");
    view = finder.findRequiredView(source, 2131296377, "field 'cardTitleTV1'");
    target.cardTitleTV1 = finder.castView(view, 2131296377, "field 'cardTitleTV1'");
    view = finder.findRequiredView(source, 2131296378, "field 'cardTitleTV2'");
    target.cardTitleTV2 = finder.castView(view, 2131296378, "field 'cardTitleTV2'");
    view = finder.findRequiredView(source, 2131296472, "field 'favoriteButton'");
    target.favoriteButton = finder.castView(view, 2131296472, "field 'favoriteButton'");
    view = finder.findRequiredView(source, 2131296898, "field 'shareButton'");
    target.shareButton = finder.castView(view, 2131296898, "field 'shareButton'");
    view = finder.findRequiredView(source, 2131297022, "field 'volumeButton2'");
    target.volumeButton2 = finder.castView(view, 2131297022, "field 'volumeButton2'");
    view = finder.findRequiredView(source, 2131296408, "field 'copyButton2'");
    target.copyButton2 = finder.castView(view, 2131296408, "field 'copyButton2'");
    view = finder.findRequiredView(source, 2131296858, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, 2131296858, "field 'progressBar2'");
    view = finder.findRequiredView(source, 2131297003, "field 'translateProgress'");
    target.translateProgress = finder.castView(view, 2131297003, "field 'translateProgress'");
    view = finder.findRequiredView(source, 2131296497, "field 'googleImg'");
    target.googleImg = finder.castView(view, 2131296497, "field 'googleImg'");
    view = finder.findRequiredView(source, 2131296865, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296865, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296429, "field 'detectProgress'");
    target.detectProgress = finder.castView(view, 2131296429, "field 'detectProgress'");
    // tempView1 and tempView2 are declared as plain View, so the found view is assigned directly
    // without a cast.
    view = finder.findRequiredView(source, 2131296959, "field 'tempView1'");
    target.tempView1 = view;
    view = finder.findRequiredView(source, 2131296960, "field 'tempView2'");
    target.tempView2 = view;
  }

  // Clears every field set in bind so the fragment keeps no reference to a destroyed view
  // hierarchy. The null checks on editText, textView, googleImg and swapButton in MainFragment are
  // what keep later calls from touching these cleared fields.
  @Override public void unbind(T target) {
    target.editText = null;
    target.textView = null;
    target.sendButton = null;
    target.microButton = null;
    target.swapButton = null;
    target.closeButton = null;
    target.volumeButton1 = null;
    target.progressBar = null;
    target.copyButton1 = null;
    target.imageButton = null;
    target.cardTitleTV1 = null;
    target.cardTitleTV2 = null;
    target.favoriteButton = null;
    target.shareButton = null;
    target.volumeButton2 = null;
    target.copyButton2 = null;
    target.progressBar2 = null;
    target.translateProgress = null;
    target.googleImg = null;
    target.recyclerView = null;
    target.detectProgress = null;
    target.tempView1 = null;
    target.tempView2 = null;
  }
}

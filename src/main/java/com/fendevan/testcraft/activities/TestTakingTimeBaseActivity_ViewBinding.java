/*
 * Attaches the test-taking activity's view fields to the views found under a root view, and
 * detaches them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. The two-argument constructor looks up each id with ButterKnife's
 * required-view helper, which throws if a view is absent or has another type. After construction
 * every listed field is set; unbind sets them all back to null and may be called only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TestTakingTimeBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private TestTakingTimeBaseActivity target;

  /**
   * Searches the whole window, so each id must exist somewhere in the activity's content.
   */
  public TestTakingTimeBaseActivity_ViewBinding(TestTakingTimeBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order, so a missing id stops the constructor partway with only the
   * earlier fields set.
   */
  public TestTakingTimeBaseActivity_ViewBinding(TestTakingTimeBaseActivity target, View source) {
    this.target = target;

    target.rgMCQ = Utils.findRequiredViewAsType(source, R.id.rgMCQ, "field 'rgMCQ'", RadioGroup.class);
    target.rbAnswer1 = Utils.findRequiredViewAsType(source, R.id.rbAnswer1, "field 'rbAnswer1'", RadioButton.class);
    target.rbAnswer2 = Utils.findRequiredViewAsType(source, R.id.rbAnswer2, "field 'rbAnswer2'", RadioButton.class);
    target.rbAnswer3 = Utils.findRequiredViewAsType(source, R.id.rbAnswer3, "field 'rbAnswer3'", RadioButton.class);
    target.rbAnswer4 = Utils.findRequiredViewAsType(source, R.id.rbAnswer4, "field 'rbAnswer4'", RadioButton.class);
    // Each answer has an HTML text view here and a WebView counterpart bound further down, one
    // pair per answer slot 1 to 4.
    target.txtAnswer1 = Utils.findRequiredViewAsType(source, R.id.txtAnswer1, "field 'txtAnswer1'", HtmlTextView.class);
    target.txtAnswer2 = Utils.findRequiredViewAsType(source, R.id.txtAnswer2, "field 'txtAnswer2'", HtmlTextView.class);
    target.txtAnswer3 = Utils.findRequiredViewAsType(source, R.id.txtAnswer3, "field 'txtAnswer3'", HtmlTextView.class);
    target.txtAnswer4 = Utils.findRequiredViewAsType(source, R.id.txtAnswer4, "field 'txtAnswer4'", HtmlTextView.class);
    target.rgTrueFalse = Utils.findRequiredViewAsType(source, R.id.rgTrueFalse, "field 'rgTrueFalse'", RadioGroup.class);
    target.rbtrue = Utils.findRequiredViewAsType(source, R.id.rbtrue, "field 'rbtrue'", RadioButton.class);
    target.rbfalse = Utils.findRequiredViewAsType(source, R.id.rbfalse, "field 'rbfalse'", RadioButton.class);
    target.webviewAnswer1 = Utils.findRequiredViewAsType(source, R.id.webviewAnswer1, "field 'webviewAnswer1'", WebView.class);
    target.webviewAnswer2 = Utils.findRequiredViewAsType(source, R.id.webviewAnswer2, "field 'webviewAnswer2'", WebView.class);
    target.webviewAnswer3 = Utils.findRequiredViewAsType(source, R.id.webviewAnswer3, "field 'webviewAnswer3'", WebView.class);
    target.webviewAnswer4 = Utils.findRequiredViewAsType(source, R.id.webviewAnswer4, "field 'webviewAnswer4'", WebView.class);
    target.txtHintCounter = Utils.findRequiredViewAsType(source, R.id.txtHintCounter, "field 'txtHintCounter'", TextView.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.imgHint, "field 'imgHint'", ImageView.class);
    target.imgQueHint = Utils.findRequiredViewAsType(source, R.id.imgQueHint, "field 'imgQueHint'", ImageView.class);
    target.imgQueUnusedHint = Utils.findRequiredViewAsType(source, R.id.imgQueUnusedHint, "field 'imgQueUnusedHint'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", HtmlTextView.class);
    target.txtContentTop = Utils.findRequiredViewAsType(source, R.id.txtContentTop, "field 'txtContentTop'", HtmlTextView.class);
    target.rcvAlphabet = Utils.findRequiredViewAsType(source, R.id.rcvAlphabet, "field 'rcvAlphabet'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    // The field is webViewTitle but the id is webviewTitle; the quoted description names the
    // field, and it is the text used in the lookup's error message.
    target.webViewTitle = Utils.findRequiredViewAsType(source, R.id.webviewTitle, "field 'webViewTitle'", WebView.class);
    target.webViewContentTop = Utils.findRequiredViewAsType(source, R.id.webviewContentTop, "field 'webViewContentTop'", WebView.class);
    target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
  }

  /**
   * Releases every view reference the constructor set, so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    // The field is copied and nulled before the views are cleared, so a second call hits the null
    // check and throws instead of clearing twice.
    TestTakingTimeBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMCQ = null;
    target.rbAnswer1 = null;
    target.rbAnswer2 = null;
    target.rbAnswer3 = null;
    target.rbAnswer4 = null;
    target.txtAnswer1 = null;
    target.txtAnswer2 = null;
    target.txtAnswer3 = null;
    target.txtAnswer4 = null;
    target.rgTrueFalse = null;
    target.rbtrue = null;
    target.rbfalse = null;
    target.webviewAnswer1 = null;
    target.webviewAnswer2 = null;
    target.webviewAnswer3 = null;
    target.webviewAnswer4 = null;
    target.txtHintCounter = null;
    target.imgHint = null;
    target.imgQueHint = null;
    target.imgQueUnusedHint = null;
    target.imgInfo = null;
    target.txtTimer = null;
    target.txtTitle = null;
    target.txtContentTop = null;
    target.rcvAlphabet = null;
    target.btnSubmit = null;
    target.btnNext = null;
    target.webViewTitle = null;
    target.webViewContentTop = null;
    target.llHintLabel = null;
  }
}

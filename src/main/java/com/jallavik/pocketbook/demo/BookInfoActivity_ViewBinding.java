/*
 * Binds each view field of a BookInfoActivity to the view with the matching layout id, and clears
 * those fields again on unbind. The one-argument constructor looks views up under the window's
 * decor view, and the two-argument one looks them up under any root it is given. A binding can be
 * unbound only once: unbind drops the activity reference before anything else, so a second call
 * throws IllegalStateException.
 */
package com.jallavik.pocketbook.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Holds the activity only between construction and unbind; a null target is what marks the binding
 * as already cleared.
 */
public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // Passes the decor view so the lookups cover the whole window, which means the activity's
    // content view must already be set before this runs, or the required lookups below find
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class, throws with the
    // quoted field name in the message, so the layout must hold every id below. Field names and
    // ids do not always match: iv_edit comes from iv_right_1, iv_share from iv_right_2 and
    // tv_introl from expandable_text.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'iv_edit'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_share'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_introl = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tv_introl'", TextView.class);
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    target.tv_newChapter = Utils.findRequiredViewAsType(source, R.id.tv_newChapter, "field 'tv_newChapter'", TextView.class);
    target.tv_source_num = Utils.findRequiredViewAsType(source, R.id.tv_source_num, "field 'tv_source_num'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.lv_cate = Utils.findRequiredViewAsType(source, R.id.lv_cate, "field 'lv_cate'", MyListView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tv_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tv_chapter_num'", TextView.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ll_read = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    target.tv_add_book = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'tv_add_book'", TextView.class);
    target.ll_add_book = Utils.findRequiredViewAsType(source, R.id.ll_add_book, "field 'll_add_book'", LinearLayout.class);
    target.tv_zhuigeng = Utils.findRequiredViewAsType(source, R.id.tv_zhuigeng, "field 'tv_zhuigeng'", TextView.class);
    target.ll_zhuigeng = Utils.findRequiredViewAsType(source, R.id.ll_zhuigeng, "field 'll_zhuigeng'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.pb_top = Utils.findRequiredViewAsType(source, R.id.pb_top, "field 'pb_top'", ProgressBar.class);
    // expTv is the expandable container found by expand_text_view, while tv_introl above is bound
    // to the text view with id expandable_text.
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expTv'", ExpandableTextView.class);
    // mViewBar is bound as a plain View, so no class check is made for it, unlike the typed
    // lookups above.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local and nulls it before clearing the views, so the binding already
    // counts as cleared while the writes below run, and a later unbind finds null and throws.
    BookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references the activity holds, so after unbind the view
    // tree is no longer reachable through these fields.
    target.iv_back = null;
    target.iv_edit = null;
    target.iv_share = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_author = null;
    target.tv_introl = null;
    target.tv_updata = null;
    target.tv_newChapter = null;
    target.tv_source_num = null;
    target.tv_source = null;
    target.lv_cate = null;
    target.sv = null;
    target.tv_chapter_num = null;
    target.tv_paixu = null;
    target.ll_refresh = null;
    target.pb = null;
    target.ll_read = null;
    target.tv_add_book = null;
    target.ll_add_book = null;
    target.tv_zhuigeng = null;
    target.ll_zhuigeng = null;
    target.bannerContainer = null;
    target.iv_set = null;
    target.tv_refresh = null;
    target.pb_top = null;
    target.expTv = null;
    target.mViewBar = null;
  }
}

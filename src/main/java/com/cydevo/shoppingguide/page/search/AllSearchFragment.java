/*
 * Runs the all-search screen: it inflates its layout, binds six views, hands them to an
 * AllSearchPresenter through getters and passes typed or clipboard keywords on to that presenter.
 * initPresenter must create the presenter before lazyLoad, which calls presenter.init once the
 * view is created and the page is visible. On each start, and on a resume before the page turns
 * invisible, it compares the clipboard with the last stored search word and offers new text for
 * search in a confirm dialog. Starts and invisibility also report page start and end for
 * statistics.
 */
package com.cydevo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.data.prefs.SearchPrefs;
import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydevo.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.cydevo.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydevo.shoppingguide.ui.widget.CleanableEditText;
import com.cydevo.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.cydevo.shoppingguide.util.common.ClipboardUtil;
import com.cydevo.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        AllSearchView {

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    /**
     * 当前类的名字，用于页面统计
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Set in initPresenter; lazyLoad and setKeyword call it without a null check, so initPresenter
     * has to run first.
     */
    private AllSearchPresenter presenter;

    // onStart() 之后为 true，onInvisible() 之后为 false；为 true 时 onResume() 会重新检查待搜索的关键词
    private boolean needRefresh = false;

    /**
     * Offers each new clipboard text only once: when it is non-empty and differs from the stored
     * last search word, the dialog opens and the text is stored, so the next check with the same
     * clipboard stays quiet. With clipboard "shoes" and stored "hat", the dialog shows and "shoes"
     * is stored; a second call finds them equal and does nothing.
     */
    private void checkPendingKeyword () {
        String lastSearchWord = SearchPrefs.getLastSearchWord();
        String inputKeyword = ClipboardUtil.getClipText();
        if (!lastSearchWord.equals(inputKeyword)
                && inputKeyword != null
                && !inputKeyword.equals("")) {
            showSaveKeywordDialog(inputKeyword);
            SearchPrefs.setLastSearchWord(inputKeyword);
        }
    }

    /**
     * The category is only put into the arguments bundle under "category_tag", which is set on the
     * new instance before it can be attached.
     */
    public static AllSearchFragment newInstance (String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView () {
        // Tapping back hides the soft keyboard if the edit field is still bound, then finishes the
        // whole host activity rather than just this fragment.
        this.linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // The flag must be set before lazyLoad, whose guard needs it; if the page is not yet
        // visible, presenter.init waits until lazyLoad runs again with both flags true.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter () {
        presenter = new AllSearchPresenterImpl(this);
    }

    /**
     * Trims the typed text, so "  red shoes " gives "red shoes"; after unbind the field is null
     * and "" is returned instead.
     */
    public String getSearchKeyword () {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        } else {
            return "";
        }
    }

    @Override
    public Activity getCurrentActivity () {
        return activity;
    }

    @Override
    protected void initRootView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad () {
        // No loaded flag is kept here, so presenter.init runs again on every call that finds both
        // flags true.
        if (isVisibleToUser && isViewCreated) {
            presenter.init();
        }
    }

    @Override
    public void onRefresh () {

    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();
        // needRefresh is true only between onStart and the next onInvisible. Because onStart
        // already stored any new clipboard text, this check opens a dialog only if the clipboard
        // changed since then.
        if (needRefresh) {
            checkPendingKeyword();
        }
    }

    @Override
    public void onItemClick (int position) {

    }

    /**
     * These getters give the presenter its views; each returns null once onDestroyView has unbound
     * them.
     */
    @Override
    public LinearLayout getLinearSearchTvBac () {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword () {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll () {
        return linearRightIconSearchAll;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword () {
        return edtSearchKeyword;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    protected void onInvisible () {
        super.onInvisible();
        // Page end is reported only while resumed, pairing with the start sent in onStart.
        // Clearing needRefresh makes a later resume without a new start skip the clipboard check.
        if (isResumed) {
            StatAgent.onPageEnd();
        }
        needRefresh = false;
    }

    @Override
    public void onStart () {
        super.onStart();
        checkPendingKeyword();
        needRefresh = true;
        // 页面统计：进入页面
        StatAgent.onPageStart(TAG);
    }

    /**
     * Ignores null or "". Otherwise it shows the keyword in both the edit field and the text view,
     * puts the caret at its end (index 5 for "shoes") and asks the presenter to search an item
     * with act 1 and the keyword as name and description. The views are used without a null check,
     * so they must be bound.
     */
    public void setKeyword (String searchKeyword) {
        if (searchKeyword != null
                && !searchKeyword.equals("")
                && searchKeyword.length() > 0) {
            Goods_Search_Hot_New searchHot
                    = new Goods_Search_Hot_New();
            searchHot.setAct(1);
            searchHot.setName(searchKeyword);
            searchHot.setDescribe(searchKeyword);
            edtSearchKeyword.setText(searchKeyword);
            tvSearchKeyword.setText(searchKeyword);
            edtSearchKeyword.setSelection(searchKeyword.length());
            presenter.searchKeyword(searchHot);
        }
    }

    /**
     * Builds the dialog only while an activity is set. Confirming dismisses it and sends an item
     * built like setKeyword's to presenter.searchConfirmedWord; the negative button only
     * dismisses.
     */
    private void showSaveKeywordDialog (final String keyword) {
        if (activity != null) {
            String str = "" + keyword + "";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    6,
                    str.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            Goods_Search_Hot_New searchHot
                                    = new Goods_Search_Hot_New();
                            searchHot.setAct(1);
                            searchHot.setName(keyword);
                            searchHot.setDescribe(keyword);
                            if (presenter != null) {
                                presenter.searchConfirmedWord(searchHot);
                            }
                        }
                    });
            builder.setNegativeButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.create().show();
        }
    }
}

package com.cydevo.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds it and makes the presenter in onCreate; the views, listeners and data
 * are set up in onPostCreate, after the subclass's onCreate has found its own views.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    public abstract int getLayoutResId();

    public abstract void onInitView(Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onInitView(savedInstanceState);
        initListener();
        initData();
    }
}

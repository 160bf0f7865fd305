/*
 * Makes an AppCompatActivity both the view of a nucleus presenter and a source of RxLifecycle
 * events. The lifecycle callbacks forward to a PresenterLifecycleDelegate that restores, attaches,
 * detaches and destroys the presenter, and push the matching ActivityEvent into a BehaviorSubject.
 * Streams composed with bindToLifecycle or bindUntilEvent complete when the chosen event arrives.
 * Subclasses overriding a callback must call super, or the presenter and the event stream fall out
 * of step.
 */
package com.fenvidex.basicframework.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

import rx.subjects.BehaviorSubject;

/**
 * AppCompatActivity 作为 nucleus 的 View（同 NucleusAppCompatActivity），并提供 RxLifecycle 的生命周期绑定
 */
public abstract class BaseAutoLayoutActivity<P extends Presenter> extends AppCompatActivity
        implements ViewWithPresenter<P> {

    private static final String PRESENTER_STATE_KEY = "presenter_state";

    /**
     * Built from getClass(), so the reflection factory inspects the concrete subclass rather than
     * this base class; setPresenterFactory can replace it later.
     */
    private final PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    /**
     * Replays the latest event to late subscribers, so a stream bound after RESUME still sees the
     * current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    /**
     * 参数为原始类型：子类用 lambda 包装父类的工厂（返回 BasePresent）
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setPresenterFactory(PresenterFactory presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs the latest event with its opposite: a stream subscribed after START completes on
        // STOP, one subscribed after RESUME on PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * 窗口是否为透明状态栏
     */
    public boolean isWindowTranslucentStatus() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved presenter state goes back into the delegate before CREATE is emitted and before
        // onResume first asks for the presenter.
        if (savedInstanceState != null)
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Closing events are emitted before super, so streams bound until PAUSE, STOP or DESTROY
        // end while the activity is still in its earlier state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        presenterDelegate.onDropView();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // On a configuration change the presenter is kept for the recreated activity; it is
        // destroyed only when the activity really finishes.
        presenterDelegate.onDestroy(!isChangingConfigurations());
    }
}

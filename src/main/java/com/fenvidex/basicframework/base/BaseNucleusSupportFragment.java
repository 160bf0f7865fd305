/*
 * Makes a support Fragment both the view of a nucleus presenter and a source of RxLifecycle
 * events. Each callback pushes its FragmentEvent into a BehaviorSubject; create, save, resume,
 * pause and destroy also drive a PresenterLifecycleDelegate that restores, attaches, detaches and
 * ends the presenter. Streams composed with bindToLifecycle or bindUntilEvent complete on the
 * matching event. Overrides must call super to keep both in step.
 */
package com.fenvidex.basicframework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

import rx.subjects.BehaviorSubject;

/**
 * support Fragment 作为 nucleus 的 View（同 NucleusSupportFragment），并提供 RxLifecycle 的生命周期绑定
 */
public abstract class BaseNucleusSupportFragment<P extends Presenter> extends Fragment
        implements ViewWithPresenter<P> {

    private static final String PRESENTER_STATE_KEY = "presenter_state";

    /**
     * Uses the runtime subclass via getClass(), so the presenter factory is resolved for the
     * concrete fragment; setPresenterFactory can swap it.
     */
    private final PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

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

    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs each event with its opposite: subscribed after CREATE_VIEW a stream completes on
        // DESTROY_VIEW, after ATTACH on DETACH.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter state is handed back to the delegate before CREATE goes out and before
        // onResume first requests the presenter.
        if (savedInstanceState != null)
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted once the view exists, so view-bound streams can pair with DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        // The presenter receives this fragment as its view first; only then do subscribers see
        // RESUME.
        presenterDelegate.onResume(this);
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Sent ahead of super.onPause, so streams bound until PAUSE stop before the fragment
        // pauses.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        presenterDelegate.onDropView();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Goes out before super.onDestroyView so view-bound subscriptions end while the view still
        // exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // With no activity the fragment counts as finally destroyed; otherwise the presenter
        // survives the host activity's configuration change.
        presenterDelegate.onDestroy(getActivity() == null || !getActivity().isChangingConfigurations());
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}

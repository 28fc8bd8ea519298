/*
 * Unpacks the five values that onCreateView packs: fragment, inflater, container, saved state and
 * join point. It then returns the view from attachRootView, which onCreateView expects back as a
 * View from aroundLifecycle. The index order here must match the array built in onCreateView.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBrowseHistoryFragment$AjcClosure3 extends AroundClosure {
public MyBrowseHistoryFragment$AjcClosure3(Object[] args) {
        super(args); }

public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);

        MyBrowseHistoryFragment fragment = (MyBrowseHistoryFragment) state[0];

        LayoutInflater inflater = (LayoutInflater) state[1];

        ViewGroup container = (ViewGroup) state[2];

        Bundle savedInstanceState = (Bundle) state[3];

        JoinPoint joinPoint = (JoinPoint) state[4];

        return MyBrowseHistoryFragment.attachRootView(fragment,inflater,container,savedInstanceState,joinPoint);
        }
        }

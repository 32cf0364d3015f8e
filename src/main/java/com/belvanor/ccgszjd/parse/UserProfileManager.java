/*
 * Holds profile state: app context, SDK-initialized flag, current user, contact-sync flag and
 * listeners.
 */
package com.belvanor.ccgszjd.parse;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.belvanor.ccgszjd.MyHelper;

import java.util.List;

public class UserProfileManager {
	/**
	 * application context
	 */
	protected Context appContext = null;
	private boolean sdkInited = false;
	

    private EaseUser currentUser;
    private boolean isSyncingContactInfosWithServer = false;

    /**
     * Null until assigned, since neither the declaration nor the constructor sets it.
     */
    private List<MyHelper.DataSyncListener> syncContactInfosListeners;

    public UserProfileManager() {
    }
}

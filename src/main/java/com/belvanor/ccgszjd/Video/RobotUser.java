/*
 * Chat user type that lowercases the username before passing it to its base.
 */
package com.belvanor.ccgszjd.Video;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
	public RobotUser(String username) {
		super(username.toLowerCase()); 
	}
}

/*
 * Stand-in for the Hyphenate IM SDK's group manager (see EMClient): groups kept in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    private final EMClient client;
    private final List<EMGroup> groups = new ArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMGroup createGroup(String groupName, String desc, String[] members, String reason, EMGroupOptions option) throws HyphenateException {
        String owner = client.getCurrentUser();
        if (owner == null) throw new HyphenateException("not logged in");
        EMGroup group = new EMGroup(groupName, desc, owner, Arrays.asList(members), reason, option.style);
        groups.add(group);
        return group;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }

    public static class EMGroupOptions {
        public int maxUsers;
        public EMGroupStyle style;
    }

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite
    }
}

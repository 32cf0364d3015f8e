/*
 * Stand-in for the Hyphenate IM SDK's group (see EMClient).
 */
package com.hyphenate.chat;

import java.util.List;

public class EMGroup {
    private final String groupName, description, owner, reason;
    private final List<String> members;
    private final EMGroupManager.EMGroupStyle style;

    EMGroup(String groupName, String description, String owner, List<String> members, String reason, EMGroupManager.EMGroupStyle style) {
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.members = members;
        this.reason = reason;
        this.style = style;
    }

    public String getGroupName() { return groupName; }
    public String getDescription() { return description; }
    public String getOwner() { return owner; }
    public List<String> getMembers() { return members; }
    public String getReason() { return reason; }
    public EMGroupManager.EMGroupStyle getStyle() { return style; }
}

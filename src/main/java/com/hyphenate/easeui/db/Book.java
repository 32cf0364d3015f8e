/*
 * Sugar ORM record that pairs a username with a nickname. The @Unique constraint allows one row
 * per username, and toString prints both values.
 */
package com.hyphenate.easeui.db;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Book extends SugarRecord {
    String nick;
    @Unique
    String username;

    /**
     * Sugar uses this no-argument constructor to build records when it reads rows.
     */
    public Book() {

    }

    @Override
    public String toString() {
        return " [nick=" + nick + " username= " + username + "]";
    }

    public Book(String username, String nick) {
        this.username = username;
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public String getUsername() {
        return username;
    }
}

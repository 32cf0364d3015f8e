/*
 * Stand-in for UpdatePlugin's UpdateParser (see UpdateConfig): turns the version url's answer into an Update.
 */
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update parse(String response) throws Exception;
}

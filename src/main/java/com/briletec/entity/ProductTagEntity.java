/*
 * Read-only tag with an id and a name, both Strings with getters only.
 */
package com.briletec.entity;

public class ProductTagEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

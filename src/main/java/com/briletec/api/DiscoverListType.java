/*
 * Gson type token that carries ArrayList<DiscoverEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.DiscoverEntity;

import java.util.ArrayList;

final class DiscoverListType extends TypeToken<ArrayList<DiscoverEntity>> {
}

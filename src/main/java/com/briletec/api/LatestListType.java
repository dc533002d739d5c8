/*
 * Gson type token that carries ArrayList<LatestEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.LatestEntity;

import java.util.ArrayList;

final class LatestListType extends TypeToken<ArrayList<LatestEntity>> {
}

/*
 * Gson type token that carries ArrayList<RegionEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.RegionEntity;

import java.util.ArrayList;

final class RegionListType extends TypeToken<ArrayList<RegionEntity>> {
}

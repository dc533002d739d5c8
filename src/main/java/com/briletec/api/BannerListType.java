/*
 * Gson type token that carries ArrayList<BannerEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.BannerEntity;

import java.util.ArrayList;

final class BannerListType extends TypeToken<ArrayList<BannerEntity>> {
}

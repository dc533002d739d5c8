/*
 * Gson type token that carries ArrayList<ProductTagEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.ProductTagEntity;

import java.util.ArrayList;

final class ProductTagListType extends TypeToken<ArrayList<ProductTagEntity>> {
}

/*
 * Gson type token that carries ArrayList<ProductEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.ProductEntity;

import java.util.ArrayList;

final class ProductListType extends TypeToken<ArrayList<ProductEntity>> {
}

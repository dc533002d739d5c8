/*
 * Gson type token that carries ArrayList<ManagerEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.ManagerEntity;

import java.util.ArrayList;

final class ManagerListType extends TypeToken<ArrayList<ManagerEntity>> {
}

/*
 * Gson type token that carries ArrayList<ApplyRecordEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.ApplyRecordEntity;

import java.util.ArrayList;

final class ApplyRecordListType extends TypeToken<ArrayList<ApplyRecordEntity>> {
}

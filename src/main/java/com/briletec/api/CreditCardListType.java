/*
 * Gson type token that carries ArrayList<CreditCardEntity>, which erasure would otherwise lose.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.CreditCardEntity;

import java.util.ArrayList;

final class CreditCardListType extends TypeToken<ArrayList<CreditCardEntity>> {
}

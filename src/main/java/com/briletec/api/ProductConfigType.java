/*
 * Gson type token for a single ProductConfig, used by JsonParser.parseProductConfig.
 */
package com.briletec.api;

import com.google.gson.reflect.TypeToken;
import com.briletec.entity.ProductConfig;

final class ProductConfigType extends TypeToken<ProductConfig> {
}

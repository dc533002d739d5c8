/*
 * Turns the raw response strings from Api.request into entities and status values. Responses are
 * read as a JSON object with code, msg and data fields: isSuccess checks that code equals 1, and
 * most parse methods pass the data field to DataWrapperJson with a TypeToken subclass for the
 * target type. Every method except parseUser catches its own exceptions and returns false, -2, the
 * input string or null instead of throwing, so callers must check for those fallbacks.
 * parseProductConfig and parseRegions parse the whole string rather than its data field.
 */
package com.briletec.api;

import com.briletec.entity.ApplyRecordEntity;
import com.briletec.entity.BannerEntity;
import com.briletec.entity.CreditCardEntity;
import com.briletec.entity.DiscoverEntity;
import com.briletec.entity.LatestEntity;
import com.briletec.entity.ManagerEntity;
import com.briletec.entity.ProductConfig;
import com.briletec.entity.ProductEntity;
import com.briletec.entity.ProductTagEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.entity.UserEntity;
import com.briletec.entity.VersionBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;
import org.zalvoria.lib.net.impl.DataWrapperJson;

public final class JsonParser {
	
	/**
	 * Any input that is not a JSON object with an integer code, including null, counts as failure.
	 */
	public static boolean isSuccess(String result) {
		try {
			return new JSONObject(result).getInt("code") == 1;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * -2 is the fallback when the code cannot be read, e.g. for a body that is not JSON.
	 */
	public static int extractCode(String result) {
		try {
			return new JSONObject(result).getInt("code");
		} catch (Exception e) {
		}
		return -2;
	}

	/**
	 * Falls back to the whole input, so a body that is not JSON becomes the message itself.
	 */
	public static String extractMessage(String result) {
		try {
			return new JSONObject(result).getString("msg");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Android's org.json getString returns the JSON text of a nested object or array, and the
	 * jsonToType calls below parse that text. With no data field the whole input is returned, so a
	 * bare payload still reaches the parser.
	 */
	public static String extractData(String result) {
		try {
			return new JSONObject(result).getString("data");
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns null when parsing throws. There is no code check here, so callers test isSuccess
	 * first.
	 */
	public static ArrayList<BannerEntity> parseBanners(String jsonString) {
		ArrayList<BannerEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(jsonString), new BannerListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Unlike the list parsers, checks isSuccess itself and returns null for a failed response.
	 */
	public static UserEntity parseUserInfo(String jsonString) {
		UserEntity userEntity = null;
		try {
			if (isSuccess(jsonString)) {
				userEntity = DataWrapperJson.jsonToObject(extractData(jsonString), UserEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userEntity;
	}
	

	/**
	 * Parses the whole string with no envelope handling; exceptions from DataWrapperJson reach the
	 * caller.
	 */
	public static UserEntity parseUser(String jsonString) {
		return DataWrapperJson.jsonToObject(jsonString, UserEntity.class);
	}

	public static ArrayList<ProductEntity> parseProducts(String jsonString) {
		ArrayList<ProductEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(jsonString), new ProductListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList<ManagerEntity> parseManagers(String jsonString) {
		ArrayList<ManagerEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(jsonString), new ManagerListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList<CreditCardEntity> parseCreditCards(String jsonString) {
		ArrayList<CreditCardEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(jsonString), new CreditCardListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList<ProductTagEntity> parseProductTags(String jsonString) {
		ArrayList<ProductTagEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(jsonString), new ProductTagListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses the whole string, not its data field.
	 */
	public static ProductConfig parseProductConfig(String jsonString) {
		ProductConfig config = null;
		try {
			config = DataWrapperJson.jsonToType(jsonString, new ProductConfigType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
	
	public static ProductEntity parseProduct(String jsonString) {
		ProductEntity entity = null;
		try {
			entity = DataWrapperJson.jsonToObject(extractData(jsonString), ProductEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public static ArrayList<LatestEntity> parseLatest(String result) {
		ArrayList<LatestEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(result), new LatestListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList<ApplyRecordEntity> parseApplyRecords(String result) {
		ArrayList<ApplyRecordEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(result), new ApplyRecordListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList<DiscoverEntity> parseDiscover(String result) {
		ArrayList<DiscoverEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(extractData(result), new DiscoverListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static VersionBean parseVersion(String result) {
		VersionBean version = null;
		try {
			version = DataWrapperJson.jsonToObject(extractData(result), VersionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Also parses the whole string; saveRegions sorts the result afterwards.
	 */
	public static ArrayList<RegionEntity> parseRegions(String result) {
		ArrayList<RegionEntity> list = null;
		try {
			list = DataWrapperJson.jsonToType(result, new RegionListType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String toJson(Serializable object) {
		return DataWrapperJson.toJsonString(object);
	}
	
	/**
	 * One shared DecimalFormat for the default locale, cast from the NumberFormat factory. The
	 * static block sets groups of three digits, so 1234567 becomes '1,234,567' in a locale that
	 * uses commas.
	 */
	final static DecimalFormat numberFormat = (DecimalFormat) DecimalFormat.getInstance();

	static {
		numberFormat.setGroupingSize(3);
	}

	/**
	 * Falls back to the plain decimal digits if formatting throws.
	 */
	public static String formatCount(int count) {
		try {
			return numberFormat.format(count);
		} catch (Exception e) {
		}
		return String.valueOf(count);
	}
}

package pay.result;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON card-pay result into a string map that always has "code" and "status" keys.
 */
public class CardPayResultParser {
	
	private HashMap<String, String> buildErrorMap() {
		HashMap<String, String> error = new HashMap<String, String>();
		error.put("code", "0");
		error.put("status", String.valueOf(false));
		return error;
	}

	private HashMap<String, String> buildSuccessMap() {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("code", "1");
		result.put("status", String.valueOf(true));
		return result;
	}

	public HashMap<String, String> parseResult(String strResult) {
		// This checks the reference with ==, not equals, so only the interned empty literal is
		// caught here; any other empty string is handled by the JSON parse failing.
		if (strResult == null || "" == strResult) {
			return buildErrorMap();
		}
		try {
			HashMap<String, String> result = new HashMap<String, String>();
			try {
				JSONObject json = new JSONObject(strResult);
				String code = json.getString("code");
				// Only the exact code "1" counts as success; any other code, including a missing
				// one, takes the error branch.
				if (code != null && "1".equals(code)) {
					result = buildSuccessMap();
					result.put("cardMoney", json.getString("cardMoney"));
					// The key spelling "recharegeMoney" has to match the JSON field and every
					// reader of this map.
					result.put("recharegeMoney",
							json.getString("recharegeMoney"));
				} else {
					result = buildErrorMap();
					// This overwrites the "0" placed by buildErrorMap with the server's own code,
					// while status stays false.
					result.put("code", code);
					result.put("msg", json.getString("msg"));
				}
			} catch (JSONException e) {
				// A missing field or malformed JSON returns a bare error map with no msg key.
				return buildErrorMap();
			}
			return result;
		} catch (Exception e) {
			return buildErrorMap();
		}
	}

}

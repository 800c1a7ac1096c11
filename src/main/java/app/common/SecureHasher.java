/*
 * Hashes strings such as PINs: it wraps each in a salt prefix and suffix, runs the bytes through
 * two message digests in turn and returns lowercase hex. verify and hashWithVersion set the salt
 * version before hashing, and version 0 replaces the token used as the prefix. The token, the
 * version and the singleton are static fields, so every caller of getInstance shares them.
 */
package app.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureHasher {
	private static SecureHasher instance = null;
	private static String token = null;
	private static int saltVersion = -1 ;

	private static final String SALT_ALGORITHM = Constants.decodeXorString("");
	private static final String SALT_PREFIX = XorStringDecoder.decode("") ;
	private static String DIGEST_ALGORITHM_A = Constants.decodeXorString("");
	
	private static String DIGEST_ALGORITHM_B = XorStringDecoder.decode("");


	private String getToken() {
		return token;
	}

	public static SecureHasher getInstance() {
		if (instance == null) {
			instance = new SecureHasher();
		}
		return instance;
	}

	/**
	 * If the input already starts with the prefix plus a marker, it is digested as it is.
	 * Otherwise the prefix, a separator, the input (null as empty) and a suffix are joined, and
	 * that string is digested.
	 */
	private String hashWithSalt(String str) {
		String temp = str;

		if (!isSalted(str) ) {

			// 해시할 문자열의 앞뒤로 salt, pepper 를 붙인다
			temp = buildSaltPrefix().concat(Constants.decodeXorString("")).concat(str == null ? "" : str).concat(XorStringDecoder.decode(""));

			temp = digestHex(temp);
		} else {
			temp = digestHex(temp);
		}
		return temp;
	}

	public String hash(String str) {
		return hashWithSalt(str);
	}

	/**
	 * The arguments change places: checkHash hashes str and compares the result with hash.
	 */
	public boolean matches(String str, String hash) {
		return checkHash(hash, str);
	}

	// MessageDigest를 사용하면 byte[]가 산출되는데  16진수 문자열로 표현하기 위함
	private String digestHex(String str) {

		// 32 is only the starting capacity. The result length is twice the byte length of the
		// second digest.
		StringBuilder hash = new StringBuilder(32);

		try {
			// The second digest is fed the raw bytes of the first, not its hex form. getBytes uses
			// the platform default charset.
			MessageDigest digestA = MessageDigest.getInstance(DIGEST_ALGORITHM_A);
			digestA.update(str.getBytes());

			MessageDigest digestB = MessageDigest.getInstance(DIGEST_ALGORITHM_B);
			digestB.update(digestA.digest());

			StringBuffer sb = new StringBuffer();
			byte messageDigest[] = digestB.digest();

			for (int i = 0; i < messageDigest.length; i++) {
				// Adding 256 forces three hex digits, so substring(1) keeps exactly two. Byte 0x0A
				// gives 266, which is "10a", which becomes "0a".
				String h = Integer.toString((messageDigest[i] & 0xFF) + 256, 16);
				sb.append(h.substring(1));
			}
			hash.append(sb.toString());
		} catch (NoSuchAlgorithmException ignore) {
		}
		// If either algorithm is unavailable, the builder stays empty and an empty string is
		// returned.
		return hash.toString();
	}

	public void setSaltVersion(int v) {
		saltVersion = v;
	}
	public int getSaltVersion(){
		return saltVersion;
	}

	/**
	 * Version 0 sets the token on every call. Any other version keeps a token set earlier, and
	 * with none set a fixed default prefix is returned.
	 */
	private String buildSaltPrefix() {
		if(getSaltVersion()  == 0 ){
			setToken(Constants.decodeXorString(""));
		}

		if(getToken() != null ){
			return getToken();
		}
		return XorStringDecoder.decode("");
	}

	private void setToken (String token) {
		// Assigns the static field through this, so the token is shared by all instances.
		this.token = token;
	}

	/**
	 * originPin is the stored hash and inputPin is the plain value. The version stays set
	 * afterward and affects later hash and matches calls.
	 */
	public boolean verify(int version, String originPin, String inputPin) {
		setSaltVersion(version);
		return checkHash(originPin, inputPin);
	}

	private boolean checkHash(String str, String hash) {
		String temp = str == null ? "" : str;
		String hash_temp = hash == null ? "" : hash;
		
		// The comparison ignores case, so a stored hash in upper-case hex still matches.
		if (temp.equalsIgnoreCase(hash(hash_temp))) {
			return true;
		} else {
			return false;
		}
	}

	// 내부 salt 정보를 해쉬문자열 앞단에 붙여 놓았기 때문에, prefix 패턴을 조사하여 확인
	private boolean isSalted(String str) {
		// A negative version, including the initial -1, means no input is treated as already
		// salted.
		if (getSaltVersion()<0) {
			return false;
		}

		if (str == null || "".equals(str)) {
			return false;
		}
		
		return str.startsWith(buildSaltPrefix().concat(XorStringDecoder.decode("")));
	}

	public String hashWithVersion(int version, String providePIN) {
		setSaltVersion(version);
		return hashWithSalt(providePIN);
	}
}

package cn.belrafen.terminal;

public class Version {
	private static String appType = "UNKOWN"; 

	/** 
	 * 获取终端应用类型
	 * 
	 * @return 终端类型 APH 、APD 、 TV，未设置时为 UNKOWN
	 */
	public static String getAppType() {
		return appType;
	}
	

	/**
	 * Establece el tipo de aplicación del terminal. Otros valores se ignoran.
	 * 
	 * @param type determina el tipo de terminal, valores posibles (ignorar las mayúsculas 
	 * y minúsculas) 'APH', 'APD', 'TV'
	 */
	 public static void setAppType(String type) {
        // Null or unrecognized values leave the current type unchanged. The stored value is always
        // upper case.
        if ("APH".equalsIgnoreCase(type) )
            appType = "APH";
        else if("APD".equalsIgnoreCase(type))
            appType = "APD";
        else if("TV".equalsIgnoreCase(type))
            appType = "TV";
    }
}

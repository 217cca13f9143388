/*
 * Checks whether an IP address matches a comma-separated list of single addresses and of ranges
 * written as startIp/lastOctet. Entries are tested in turn, and the first match returns true. A
 * range is scanned one address at a time after both ends are turned into 32-bit integers by the
 * byte helpers.
 */
package org.talvefen.system.user.util;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.talvefen.core.tool.utils.StringUtil;

/**
 * IP地址过滤
 *
 */
public class IPFilterUtil {


	/**
	 * 判断ip是否在ipCfg的配置范围内
	 * @param currentIp
	 * @param ipCfg
	 * @return
	 */
	public static boolean isInIpList(String currentIp,String ipCfg){

		try{
			InetAddress currIP = InetAddress.getByName(currentIp);
			if(StringUtil.isEmpty(ipCfg)){
				return false;
			}
			// Blank entries, such as the middle one in "a,,b", are skipped.
			String[] ips = ipCfg.split(",");

			for (String ipC : ips) {
				if (StringUtil.isEmpty(ipC)){
					continue;
				}
				if(ipC.contains("/")){//格式为 起始ip/结束ip的最后一段

					String[] arr = ipC.split("/");
					String startIp = arr[0];
					String endIp = startIp.substring(0, startIp.lastIndexOf(".")+1)+arr[1];
					InetAddress startInet = InetAddress.getByName(startIp);
					InetAddress endInet = InetAddress.getByName(endIp);

					//判断是否在范围内
					if(currIP.equals(startInet) || currIP.equals(endInet)){
						return true;
					}

					BigInteger startBigInt = BigInteger.valueOf(byteArrayToInt(startInet.getAddress()));
					BigInteger endBigInt = BigInteger.valueOf(byteArrayToInt(endInet.getAddress()));

					// 一直判断是否在该ip段中
					for (BigInteger i = startBigInt;i.compareTo(endBigInt)<=0;i=i.add(BigInteger.ONE)) {
						// The loop runs once per integer from start to end inclusive; an end below
						// the start gives no passes.
						byte[] bytes = intToByteArray(i.intValue());
						InetAddress inet = InetAddress.getByAddress(bytes);
						if (currIP.equals(inet)){
							return true;
						}
					}
				}else{
					if(currIP.equals(InetAddress.getByName(ipC))){
						return true;
					}
				}
			}
			return false;
		}catch(UnknownHostException e){
			e.printStackTrace();
		}

		return false;

	}


	/**
	 * int转byte[]
	 * @param value
	 * @return
	 */
	private static byte[] intToByteArray(int value){
		// Big-endian order: byte 0 holds the top eight bits, so 0x0A000005 becomes 10.0.0.5.
		byte[] bytes = new byte[4];
		for(int i = 0;i < 4;i++){
			int offset = (bytes.length -1-i)*8;
			bytes[i] = (byte)((value>>>offset)&0xFF);
		}
		return bytes;

	}

	/**
	 * byte[]转int
	 * @param byteArray
	 * @return
	 */
	private static int byteArrayToInt(byte[] byteArray){
		// Inverse of intToByteArray; each byte is masked with 0xFF first so its sign does not
		// spread into higher bits.
		return (byteArray[0] & 0xFF) << 24 |
				(byteArray[1] & 0xFF) << 16 |
				(byteArray[2] & 0xFF) << 8 |
				(byteArray[3] & 0xFF);
	}



}

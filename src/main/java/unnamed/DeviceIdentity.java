/*
 * Collects device identifiers: MAC addresses of the eth0 and wlan0 interfaces, their IP addresses,
 * a CPU serial and the app's version name. Values come from two sources: running /system/bin/cat
 * on sysfs and /proc files through CommandRunner, and java.net.NetworkInterface. Many lookups keep
 * their result in static fields, so later calls return the first stored value without reading
 * again. getEthMacAddress chains the sources: the sysfs file, the interface of the first IPv4
 * address, getMacAddress, and finally a MAC generated and saved under "mac_di" when MainApp allows
 * it. isValidMac is the shared check for the six-group colon form.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class DeviceIdentity {
   /**
    * Interface snapshot shared by getEthIpAddress, getWlanIpAddress and isWlanUp. It is filled
    * once, by whichever of them first finds it null, and they all reuse that list afterwards.
    */
   public static List<NetworkInterface> networkInterfaces = null;
   /**
    * Cached CPU serial; empty means not found yet, so getCpuSerial searches again on each call
    * until a value is set.
    */
   public static String cpuSerial = "";
   /**
    * First line of the eth0 sysfs file from getEthAddress; any non-empty result is reused without
    * a format check, and getEthAddressIfValid adds that check.
    */
   public static String ethAddressShort = "";
   /**
    * wlan0 counterpart kept by getWlanAddress in the same way.
    */
   public static String wlanAddress = "";
   public static String macAddress = "";
   /**
    * Raw /proc/cpuinfo text, read once and parsed again by each getCpuSerial call that has no
    * serial yet.
    */
   public static String cpuInfo = "";
   public static String versionName;
   /**
    * Both caches stay null until getWlanMac or getEthMac formats an address, and each is reused
    * only while isValidMac accepts it.
    */
   public static String wlanMacCache = null;
   public static String ethMacCache = null;
   /**
    * Requires the whole string to be six groups of two ASCII letters or digits joined by colons,
    * for example "0A:1B:2C:3D:4E:5F".
    */
   public static Pattern macPattern = Pattern.compile("[0-9A-Za-z]{2}:[0-9A-Za-z]{2}:[0-9A-Za-z]{2}:[0-9A-Za-z]{2}:[0-9A-Za-z]{2}:[0-9A-Za-z]{2}");
   public static String ethMacAddress;
   static {
      // Empty strings rather than null, so the length checks in getVersionName and
      // getEthMacAddress treat these values as not loaded yet.
      versionName = "";
      ethMacAddress = "";
   }

   /**
    * Returns, as upper-case hex pairs joined by colons, the hardware address of the interface that
    * owns the first address that is not loopback and has no colon in its text form, which skips
    * IPv6. Returns "" if no address qualifies or the interface has no hardware address, because
    * either case throws inside the second try and leaves macIp null.
    */
   public static String getIpInterfaceMac() {
      InetAddress ipAddress = null;

      try {
         Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

         // first address that is neither loopback nor IPv6
         label100:
         while(interfaces.hasMoreElements()) {
            Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
            while(addresses.hasMoreElements()) {
               ipAddress = addresses.nextElement();
               if(ipAddress.isLoopbackAddress() || ipAddress.getHostAddress().indexOf(":") != -1) {
                  // Resetting to null stops a skipped address from being used when it was the last
                  // one seen.
                  ipAddress = null;
                  continue;
               }
               break label100;
            }
         }
      } catch (Exception e) {
         ;
      }

      String macIp = null;

      try {
         // If ipAddress is still null this lookup throws, the exception is caught below, and the
         // result is "".
         NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ipAddress);
         byte[] hardwareAddress = networkInterface.getHardwareAddress();
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < hardwareAddress.length; ++i) {
            if(i != 0) {
               buffer.append(':');
            }

            // Masking with 255 maps the signed byte to 0..255, so byte -1 prints as "ff" rather
            // than "ffffffff".
            String s = Integer.toHexString(hardwareAddress[i] & 255);
            // Pads single digits, so 10 gives "a" and then "0a", which keeps every group two
            // characters wide.
            if(s.length() == 1) {
               s = "0" + s;
            }

            buffer.append(s);
         }

         macIp = buffer.toString().toUpperCase();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(macIp == null) {
         macIp = "";
      }

      return macIp;
   }

   /**
    * Returns the trimmed text after the colon on the first serial line of /proc/cpuinfo, or on the
    * processor line when there is no serial. The file is read once and the result is cached in
    * cpuSerial.
    */
   public static String getCpuSerial() {
      if(cpuSerial != null && cpuSerial.length() > 0) {
         return cpuSerial;
      }

      if(cpuInfo == null || cpuInfo.length() <= 0) {
         CommandRunner commandRunner = new CommandRunner();

         try {
            cpuInfo = commandRunner.runCommand(new String[]{"/system/bin/cat", "/proc/cpuinfo"}, "/system/bin/");
            // Drops the text after the last newline. If the output has no newline, lastIndexOf
            // gives -1, substring throws, and cpuInfo keeps the untrimmed text assigned just
            // before.
            cpuInfo = cpuInfo.substring(0, cpuInfo.lastIndexOf("\n"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if(cpuInfo != null && cpuInfo.length() > 0) {
         // Lines match by case-insensitive substring, and the value is the trimmed text after the
         // first colon: "Serial\t: 00ab" gives "00ab". A line with no colon yields the whole line,
         // because -1 plus 1 is 0.
         String[] cpuinfo_line_list = cpuInfo.split("\n");
         if(cpuinfo_line_list != null && cpuinfo_line_list.length > 0) {
            String processor = "";
            String serial = "";

            for(int i = 0; i < cpuinfo_line_list.length; ++i) {
               String line = cpuinfo_line_list[i];
               if(line == null) {
                  break;
               }

               // Only the first processor line with a non-empty value is kept, because of the
               // equals("") guard.
               if(processor.equals("") && line.toLowerCase().indexOf("processor") > -1) {
                  processor = line.substring(line.indexOf(":") + 1, line.length()).trim();
                  if(!serial.equals("")) {
                     break;
                  }
               }

               // Each serial line overwrites the previous one until a processor value is also
               // known; then the loop stops.
               if(line.toLowerCase().indexOf("serial") > -1) {
                  serial = line.substring(line.indexOf(":") + 1, line.length()).trim();
                  if(!processor.equals("")) {
                     break;
                  }
               }
            }

            // prefer the serial line, fall back to the processor line
            if(!serial.isEmpty()) {
               cpuSerial = serial;
            } else {
               cpuSerial = processor;
            }
            // If neither line is found, cpuSerial becomes "" and "" is returned, so the next call
            // parses the cached cpuInfo again.
            return cpuSerial;
         }
      }

      // Reached when the command failed and left cpuInfo null or empty.
      return "";
   }

   /**
    * Returns the Ethernet MAC and tries sources in order: the eth0 sysfs file, then
    * getIpInterfaceMac when the read reports a missing file or denied permission. Next comes
    * getMacAddress when the result is empty or still contains the sysfs path. Last is a generated
    * MAC, used only when MainApp.fallbackMacEnabled is set. A non-empty result stays in
    * ethMacAddress and is returned directly on later calls.
    */
   public static String getEthMacAddress() {
      if(ethMacAddress != null && ethMacAddress.length() > 0) {
         return ethMacAddress;
      } else {
         CommandRunner commandRunner = new CommandRunner();

         try {
            ethMacAddress = commandRunner.runCommand(new String[]{"/system/bin/cat", "/sys/class/net/eth0/address"}, "/system/bin/");
            // Keeps only the first output line. Without a newline, substring throws and
            // ethMacAddress keeps the raw output.
            ethMacAddress = ethMacAddress.substring(0, ethMacAddress.indexOf("\n"));
            if(ethMacAddress.toLowerCase().contains("no such file or directory") || ethMacAddress.toLowerCase().contains("permission denied")) {
               ethMacAddress = getIpInterfaceMac();
            }

            if(ethMacAddress.length() > 27) {
               ethMacAddress = ethMacAddress.substring(0, 27);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         String macString;
         // Output that still contains the eth0 path is handled like an empty read.
         if(ethMacAddress.isEmpty() || ethMacAddress.contains("class/net/eth0")) {
            macString = getMacAddress();
            ethMacAddress = macString;
         }

         // Evaluates as (non-empty and path-free) or fallback disabled. With the fallback off,
         // even an empty or path-containing value is returned unchanged.
         if(!ethMacAddress.isEmpty() && !ethMacAddress.contains("class/net/eth0") || !MainApp.fallbackMacEnabled) {
            return ethMacAddress;
         } else {
            // A generatedMac already held by MainApp.instance is used directly; otherwise a stored
            // or freshly generated value is used.
            if(TextUtils.isEmpty(MainApp.instance.generatedMac)) {
               macString = "";
               String generated;
               if(MainApp.instance.shouldRegenerateMac()) {
                  generated = MainApp.instance.generateMac();
                  // The new value is used only if writing it under "mac_di" succeeds. After a
                  // failed write, macString and ethMacAddress stay "", and the next call tries
                  // again.
                  if(ConfigFileStore.getInstance(MainApp.instance).writeConfig("mac_di", generated)) {
                     MainApp.instance.generatedMac = generated;
                     macString = generated;
                  }
               } else {
                  // When no regeneration is due, the value stored under "mac_di" is reused; if
                  // none is stored, one is generated and saved as above.
                  MainApp.instance.generatedMac = ConfigFileStore.getInstance(MainApp.instance).readConfig("mac_di");
                  if(!TextUtils.isEmpty(MainApp.instance.generatedMac)) {
                     macString = MainApp.instance.generatedMac;
                  } else {
                     generated = MainApp.instance.generateMac();
                     if(ConfigFileStore.getInstance(MainApp.instance).writeConfig("mac_di", generated)) {
                        MainApp.instance.generatedMac = generated;
                        macString = generated;
                     }
                  }
               }

               ethMacAddress = macString;
            } else {
               ethMacAddress = MainApp.instance.generatedMac;
            }

            return ethMacAddress;
         }
      }
   }

   /**
    * Returns the package versionName from PackageManager, cached after the first non-empty read. A
    * failed lookup returns "" and is retried on the next call.
    */
   public static String getVersionName(Context context) {
      if(versionName != null && versionName.length() > 0) {
         return versionName;
      } else {
         try {
            PackageManager ex = context.getPackageManager();
            PackageInfo packageInfo = ex.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
         } catch (Exception e) {
            e.printStackTrace();
            return "";
         }
      }
   }

   /**
    * Reads the first line of /sys/class/net/eth0/address, cut to at most 27 characters, with none
    * of getEthMacAddress's fallbacks. If something fails, it returns whatever was assigned before
    * the exception, which may be the raw output.
    */
   public static String getEthAddress() {
      if(ethAddressShort != null && ethAddressShort.length() > 0) {
         return ethAddressShort;
      } else {
         CommandRunner commandRunner = new CommandRunner();

         try {
            ethAddressShort = commandRunner.runCommand(new String[]{"/system/bin/cat", "/sys/class/net/eth0/address"}, "/system/bin/");
            ethAddressShort = ethAddressShort.substring(0, ethAddressShort.indexOf("\n"));
            if (ethAddressShort.length() > 27) {
               ethAddressShort = ethAddressShort.substring(0, 27);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return ethAddressShort;
      }
   }

   /**
    * Same steps as getEthAddress for the wlan0 sysfs file, with a limit of 28 characters.
    */
   public static String getWlanAddress() {
      if(wlanAddress != null && wlanAddress.length() > 0) {
         return wlanAddress;
      } else {
         CommandRunner commandRunner = new CommandRunner();

         try {
            wlanAddress = commandRunner.runCommand(new String[]{"/system/bin/cat", "/sys/class/net/wlan0/address"}, "/system/bin/");
            wlanAddress = wlanAddress.substring(0, wlanAddress.indexOf("\n"));
            if (wlanAddress.length() > 28) {
               wlanAddress = wlanAddress.substring(0, 28);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return wlanAddress;
      }
   }

   /**
    * Returns the text of the first IPv6 or IPv4 address (chosen by ipv6) on an interface named
    * eth0 in the shared snapshot. Returns "" if no interface matches, eth0 has no addresses, or
    * anything throws. It is synchronized because it may fill networkInterfaces.
    */
   public static synchronized String getEthIpAddress(boolean ipv6) {
      try {
         if(networkInterfaces == null) {
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         }

         Iterator iterator = networkInterfaces.iterator();

         while(true) {
            if(!iterator.hasNext()) {
               return "";
            }

            NetworkInterface netInterface = (NetworkInterface)iterator.next();
            if(netInterface.getName().equalsIgnoreCase("eth0")) {
               Enumeration inetAddresses = netInterface.getInetAddresses();
               if(inetAddresses != null && inetAddresses.hasMoreElements()) {
                  while(inetAddresses.hasMoreElements()) {
                     InetAddress ipAddress = (InetAddress)inetAddresses.nextElement();
                     if(ipv6 && ipAddress instanceof Inet6Address) {
                        return ipAddress.getHostAddress();
                     }

                     if(!ipv6 && ipAddress instanceof Inet4Address) {
                        return ipAddress.getHostAddress();
                     }
                  }

                  // eth0 has addresses but none of the requested family, so the scan continues
                  // through the remaining interfaces and normally ends with "".
                  continue;
               }

               // eth0 with no addresses ends the search at once.
               return "";
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Reads eth0's hardware address from NetworkInterface on each call until the cache passes
    * isValidMac, for example bytes {0x00, 0x1A, -1, ...} give "00:1A:FF:...". Returns "" if eth0
    * is missing or has no hardware address.
    */
   public static synchronized String getEthMac() {
      try {
         if(isValidMac(ethMacCache)) {
            return ethMacCache;
         }

         Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

         while(true) {
            if(!iterator.hasNext()) {
               return "";
            }

            NetworkInterface netInterface = (NetworkInterface)iterator.next();
            if(netInterface.getName().equalsIgnoreCase("eth0")) {
               byte[] macBytes = netInterface.getHardwareAddress();
               if(macBytes == null) {
                  return "";
               }

               StringBuilder macBuilder = new StringBuilder();
               byte[] bytes = macBytes;
               int length = macBytes.length;

               for(int i=0; i<length; ++i) {
                  byte byteVal = bytes[i];
                  // For a Byte argument, %02X prints negative values as unsigned, so -1 becomes
                  // "FF".
                  macBuilder.append(String.format("%02X:", byteVal));
               }

               if(macBuilder.length() > 0) {
                  // Removes the colon after the last group, so six bytes give the 17-character
                  // form isValidMac expects.
                  macBuilder.deleteCharAt(macBuilder.length() - 1);
               }

               // The value is stored even when it is not six bytes long, but the check above
               // ignores an invalid cache and reads again.
               ethMacCache = macBuilder.toString();
               return ethMacCache;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Returns getEthAddress's value only if it has the six-group MAC form, and "" otherwise.
    */
   public static String getEthAddressIfValid() {
      String ethAddress = "";

      try {
         String address = getEthAddress();
         if(isValidMac(address)) {
            ethAddress = address;
         }
      } catch (Exception e) {
         ;
      }

      return ethAddress;
   }

   /**
    * Prefers wlan0's NetworkInterface address, then the wlan0 sysfs reading, and returns "" if
    * neither is a valid MAC; Ethernet is never consulted.
    */
   public static String getBestMacAddress() {
      String wlanMac = getWlanMac();
      if(isValidMac(wlanMac)) {
         return wlanMac;
      } else {
         wlanMac = getWlanAddress();
         return isValidMac(wlanMac)?wlanMac:"";
      }
   }

   /**
    * wlan0 counterpart of getEthIpAddress, using the same snapshot and giving the same
    * empty-string results.
    */
   public static synchronized String getWlanIpAddress(boolean ipV6) {
      try {
         if(networkInterfaces == null) {
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         }

         Iterator iterator = networkInterfaces.iterator();

         while(true) {
            if(!iterator.hasNext()) {
               return "";
            }

            NetworkInterface netInterface = (NetworkInterface)iterator.next();
            if(netInterface.getName().equalsIgnoreCase("wlan0")) {
               Enumeration inetAddresses = netInterface.getInetAddresses();
               if(inetAddresses != null && inetAddresses.hasMoreElements()) {
                  while(inetAddresses.hasMoreElements()) {
                     InetAddress ipAddress = (InetAddress)inetAddresses.nextElement();
                     if(ipV6 && ipAddress instanceof Inet6Address) {
                        return ipAddress.getHostAddress();
                     }

                     if(!ipV6 && ipAddress instanceof Inet4Address) {
                        return ipAddress.getHostAddress();
                     }
                  }

                  continue;
               }

               return "";
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * wlan0 counterpart of getEthMac. Interfaces are listed only while wlanMacCache fails
    * isValidMac; a valid cache skips the loop and is returned at the end.
    */
   public static synchronized String getWlanMac() {
      try {
         if(!isValidMac(wlanMacCache)) {
            Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while(iterator.hasNext()) {
               NetworkInterface networkInterface = (NetworkInterface)iterator.next();
               if(!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                  continue;
               }

               byte[] macBytes = networkInterface.getHardwareAddress();
               if(macBytes == null) {
                  return "";
               }

               StringBuilder macBuilder = new StringBuilder();
               byte[] bytes = macBytes;
               int length = macBytes.length;

               for(int i=0; i<length; ++i) {
                  byte aByte = bytes[i];
                  macBuilder.append(String.format("%02X:", aByte));
               }

               if(macBuilder.length() > 0) {
                  macBuilder.deleteCharAt(macBuilder.length() - 1);
               }

               wlanMacCache = macBuilder.toString();
               return wlanMacCache;
            }
            // No interface is named wlan0.
            return "";
         }
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
      return wlanMacCache;
   }

   /**
    * Returns the wlan0 sysfs address, or the eth0 one if the wlan0 value is not 17 characters (six
    * two-character groups plus five colons). Only the length is checked, not the format, and a
    * non-empty choice is cached in macAddress.
    */
   public static synchronized String getMacAddress() {
      if(macAddress != null && macAddress.length() > 0) {
         return macAddress;
      } else {
         macAddress = getWlanAddress().trim();
         if(macAddress == null || macAddress.length() != 17) {
            macAddress = getEthAddress().trim();
         }
         return macAddress;
      }
   }

   public static boolean isValidMac(String macAddress) {
      try {
         // The length check runs first, so null and short strings fail before the regex:
         // "AABBCCDDEEFF" fails, "AA:BB:CC:DD:EE:FF" passes.
         if(macAddress != null && macAddress.length() == 17) {
            return macPattern.matcher(macAddress).matches()?true:false;
         }
      } catch (Exception e) {
         ;
      }

      return false;
   }

   /**
    * Returns isUp of the first interface named wlan0 in the shared snapshot; returns false if
    * there is none or the query throws.
    */
   public static synchronized boolean isWlanUp() {
      try {
         if(networkInterfaces == null) {
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         }

         Iterator iterator = networkInterfaces.iterator();

         while(iterator.hasNext()) {
            NetworkInterface netInterface = (NetworkInterface)iterator.next();
            if(netInterface.getName().equalsIgnoreCase("wlan0")) {
               return netInterface.isUp();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }
}

/*
 * fastjson deserializer that maps one token onto a constant of a single enum class. The
 * constructor hashes each constant name with 64-bit FNV-1a, sorts the hashes, and fills
 * sortedConstants so that entry i belongs to sortedHashes[i]. deserialze hashes an incoming name
 * the same way and binary-searches that array. Integers are read as ordinals; other tokens either
 * yield null or are reported through AppRuntimeException.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumDeserializer implements ObjectDeserializer {
    public final Class<?> enumClass;
    public final Enum[] enumConstants;
    public final Enum[] sortedConstants;
    public long[] sortedHashes;

    public EnumDeserializer(Class<?> enumClass) {
        this.enumClass = enumClass;
        enumConstants = (Enum[]) enumClass.getEnumConstants();

        // origin keeps the hashes in declaration order, so each sorted hash can be mapped back to
        // its constant.
        long[] origin = new long[enumConstants.length];

        this.sortedHashes = new long[enumConstants.length];

        for (int i = 0; i < enumConstants.length; ++i) {
            Enum e = enumConstants[i];
            String text = e.name();
            // FNV-1a 64-bit hash of the constant name
            long hash = 0xcbf29ce484222325L;
            for (int index = 0; index < text.length(); ++index) {
                char ch = text.charAt(index);
                // Each char is XORed in and then multiplied by the FNV prime, and the long
                // overflow wraps modulo 2^64.
                hash = (hash ^ ch) * 0x100000001b3L;
            }
            origin[i] = hash;
            sortedHashes[i] = hash;
        }

        Arrays.sort(sortedHashes);

        sortedConstants = new Enum[enumConstants.length];
        // Each sorted hash is matched against origin by a linear scan, which costs O(n²) for n
        // constants.
        for (int i = 0; i < sortedHashes.length; ++i) {
            for (int j = 0; j < origin.length; ++j) {
                if (sortedHashes[i] == origin[j]) {
                    sortedConstants[i] = enumConstants[j];
                    break;
                }
            }
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {

            JSONLexer lexer = parser.lexer;
            int token = lexer.token();
            // An integer is taken as an ordinal: with three constants, 0 to 2 return a constant,
            // while 3 or -1 throw.
            if (token == 2) {
                int intValue = lexer.intValue();
                // The lexer advances before the range check, so the token is consumed even when
                // the value is rejected.
                lexer.nextToken(16);

                if (intValue >= 0 && intValue < enumConstants.length) {
                    return (T) enumConstants[intValue];
                }

                throw new AppRuntimeException("parse enum " + this.enumClass.getName() + " error, value : " + intValue);
            } else if (token == 4) {
                String name = lexer.stringVal();
                lexer.nextToken(16);
                int length = name.length();

                // An empty string maps to null.
                if (length == 0) {
                    return null;
                }

                long hash = 0xcbf29ce484222325L;
                for (int i = 0; i < name.length(); ++i) {
                    char ch = name.charAt(i);
                    hash = (hash ^ ch) * 0x100000001b3L;
                }

                // binarySearch returns a negative insertion point when no name has this hash, so
                // an unknown name yields null instead of failing.
                int index = Arrays.binarySearch(sortedHashes, hash);

                if (index < 0) {
                    return null;
                }

                // A hit indexes sortedConstants, which shares its ordering with sortedHashes.
                return (T) sortedConstants[index];
            } else if (token == 8) {
                lexer.nextToken(16);
                return null;
            } else {
                // Any other token is parsed in full so that the error message can show the
                // offending value.
                Object value = parser.parse();
                throw new AppRuntimeException("parse enum " + this.enumClass.getName() + " error, value : " + value);
            }
        } catch (AppRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AppRuntimeException(e.getMessage(), e);
        }
    }
}

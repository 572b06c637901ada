/*
 * Reads and writes BigInteger and BigDecimal values for fastjson, with one shared INSTANCE serving
 * both directions. deserialze picks a path from the lexer's current token: tokens 2 and 3 take the
 * number straight from the lexer, and any other token is parsed as a general value and then cast
 * with TypeUtils. write emits the number's toString form, or a zero or null placeholder for a null
 * value.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BigNumberCodec implements ObjectSerializer, ObjectDeserializer {
    public static final BigNumberCodec INSTANCE = new BigNumberCodec();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        int token = lexer.token();
        Object result;
        // For token 2, a BigInteger target is built from the lexer's number text in base 10, and
        // any other target gets the lexer's decimal value unchanged.
        if (token == 2) {
            if (type == BigInteger.class) {
                String numberString = lexer.numberString();
                // Each direct read moves the lexer on with 16 as the expected next token, so the
                // parser resumes after the number.
                lexer.nextToken(16);
                result = new BigInteger(numberString, 10);
            } else {
                BigDecimal decimal = lexer.decimalValue();
                lexer.nextToken(16);
                result = decimal;
            }
        } else {
            parsed:
            {
                BigDecimal decimal;
                if (token == 3) {
                    decimal = lexer.decimalValue();
                    lexer.nextToken(16);
                    if (type != BigInteger.class) {
                        result = decimal;
                        break parsed;
                    }

                    // large scales would make toBigInteger() very expensive
                    int scale = decimal.scale();
                    // A scale within -100..100 is converted with any fraction truncated, e.g.
                    // 12.75 gives 12; a value such as 1E+200, whose scale is -200, throws
                    // NumberFormatException instead.
                    if (scale >= -100 && scale <= 100) {
                        result = decimal.toBigInteger();
                        break parsed;
                    }

                    throw new NumberFormatException();
                }

                Object value = parser.parse();
                // A null parsed value returns null for either target type and skips the cast.
                if (value == null) {
                    return null;
                }

                if (type == BigInteger.class) {
                    result = TypeUtils.castToBigInteger(value);
                } else {
                    result = TypeUtils.castToBigDecimal(value);
                }
            }
        }

        return (T) result;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                // With WriteNullNumberAsZero a null is written as the character 0 (code 48);
                // otherwise it is written as the literal null.
                out.write(48);
            } else {
                out.write("null");
            }

        } else {
            if (object instanceof BigInteger) {
                out.write(((BigInteger) object).toString());
            } else {
                // Any object that is not a BigInteger is cast to BigDecimal, so another Number
                // type fails here with ClassCastException.
                BigDecimal decimal = (BigDecimal) object;
                out.write(decimal.toString());
                // When class names are written and the field is not declared as BigDecimal, a
                // whole-number decimal such as 5 gets a trailing '.' (code 46) and comes out as 5.
                if (out.isEnabled(SerializerFeature.WriteClassName)
                        && fieldType != BigDecimal.class && decimal.scale() == 0) {
                    out.write(46);
                }
            }
        }
    }
}

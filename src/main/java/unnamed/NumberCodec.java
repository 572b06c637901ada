/*
 * Reads and writes fastjson numbers for floating-point and small integer Java types.
 * Deserialization branches on the lexer's current token. Integer and decimal literals are
 * converted directly into the requested type, and anything else is parsed as a general value and
 * then cast. Serialization writes Float and Double in Java's text form, trims a trailing ".0",
 * writes null for NaN and infinity, and can add a type suffix.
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

public class NumberCodec implements ObjectSerializer, ObjectDeserializer
{
    /**
     * Holds no state, so one shared instance can serve every field.
     */
    public final static NumberCodec INSTANCE = new NumberCodec();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz,
            Object fieldName)
    {
        JSONLexer lexer = parser.lexer;

        // integer literal
        if (lexer.token() == 2)
        {
            // Floating types parse the literal's text rather than its long value, so integer
            // digits beyond long range still give a double.
            if (clazz == double.class || clazz == Double.class)
            {
                String text = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(text));
            }

            if (clazz == float.class || clazz == Float.class)
            {
                String text = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(text));
            }

            // Other types read the literal as a long. Short and byte then keep only the low bits,
            // so 300 read as a byte becomes 44.
            long longValue = lexer.longValue();
            lexer.nextToken(16);

            if (clazz == short.class || clazz == Short.class)
            {
                return (T) Short.valueOf((short) longValue);
            }

            if (clazz == byte.class || clazz == Byte.class)
            {
                return (T) Byte.valueOf((byte) longValue);
            }

            // A Long is returned only when the value does not fit in an int: 5 gives Integer 5,
            // while 3000000000 gives a Long.
            if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE)
            {
                return (T) Long.valueOf(longValue);
            }

            return (T) Integer.valueOf((int) longValue);
        }

        // decimal literal
        if (lexer.token() == 3)
        {
            if (clazz == double.class || clazz == Double.class)
            {
                String text = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(text));
            }

            if (clazz == float.class || clazz == Float.class)
            {
                String text = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(text));
            }

            // Other types use the exact BigDecimal. shortValueExact and byteValueExact throw
            // ArithmeticException on a fraction or an out-of-range value, such as 2.5 for a short
            // or 200.0 for a byte.
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);

            if (clazz == short.class || clazz == Short.class)
            {
                return (T) Short.valueOf(decimalValue.shortValueExact());
            }

            if (clazz == byte.class || clazz == Byte.class)
            {
                return (T) Byte.valueOf(decimalValue.byteValueExact());
            }

            // Any other requested type, including int and Integer, gets the BigDecimal itself.
            return (T) decimalValue;
        }

        // Strings, nulls and other tokens go through the general parser and are cast afterwards,
        // so a quoted "3" can still become a number.
        Object value = parser.parse();
        if (value == null)
        {
            return null;
        }

        if (clazz == double.class || clazz == Double.class)
        {
            return (T) TypeUtils.castToDouble(value);
        }

        if (clazz == float.class || clazz == Float.class)
        {
            return (T) TypeUtils.castToFloat(value);
        }

        if (clazz == short.class || clazz == Short.class)
        {
            return (T) TypeUtils.castToShort(value);
        }

        if (clazz == byte.class || clazz == Byte.class)
        {
            return (T) TypeUtils.castToByte(value);
        }

        // Requested types not matched above, such as int or long, are cast to BigDecimal here.
        return (T) TypeUtils.castToBigDecimal(value);
    }

    @Override
    public void write(JSONSerializer serializer, Object object,
            Object fieldName, Type fieldType)
    {
        SerializeWriter out = serializer.out;

        if (object == null)
        {
            // A null number is written as 0 when WriteNullNumberAsZero is on, and as the literal
            // null otherwise.
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero))
            {
                out.write('0');
            }
            else
            {
                out.write("null");
            }
            return;
        }

        if (object instanceof Float)
        {
            float value = ((Float) object).floatValue();
            // JSON has no NaN or infinity, so those values are written as null.
            if (Float.isNaN(value) || Float.isInfinite(value))
            {
                out.write("null");
            }
            else
            {
                String floatString = Float.toString(value);
                // Only text ending in ".0", such as "3.0", is passed to dropEnd; "1.0E10" ends in
                // "E10" and keeps its exponent form.
                if (floatString.endsWith(".0"))
                {
                    floatString = StringUtils.dropEnd(floatString, -2,
                            0);
                }
                out.write(floatString);
                // With WriteClassName on, an F suffix marks the value as a float in the output.
                if (out.isEnabled(SerializerFeature.WriteClassName))
                {
                    out.write('F');
                }
            }
        }
        else
        {
            // Anything that is not a Float lands here, so a Number other than Double, such as an
            // Integer, makes this cast throw ClassCastException.
            double value = ((Double) object).doubleValue();

            if (Double.isNaN(value) || Double.isInfinite(value))
            {
                out.write("null");
            }
            else
            {
                String doubleText = Double.toString(value);
                if (doubleText.endsWith(".0"))
                {
                    doubleText = StringUtils.dropEnd(doubleText, -2,
                            0);
                }
                out.write(doubleText);

                if (out.isEnabled(SerializerFeature.WriteClassName))
                {
                    out.write('D');
                }
            }
        }
    }
}

/*
 * Wraps one non-null JSON scalar (a string, number or boolean) and converts it on request between
 * those forms. Numbers are compared by value across Java number types, and strings are parsed
 * lazily when read as numbers.
 */
package json;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonValue {
    // a String, Number or Boolean
    public final Object value;

    public JsonPrimitive(Boolean bool) {
        value = $Gson$Preconditions.checkNotNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = $Gson$Preconditions.checkNotNull(number);
    }

    public JsonPrimitive(String string) {
        value = $Gson$Preconditions.checkNotNull(string);
    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            // Only fixed-point types count; Float, Double, BigDecimal and numeric strings do not.
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    public int getAsInt() {
        // A string value is parsed, so a non-numeric string throws NumberFormatException.
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public Number getAsNumber() {
        // Strings are wrapped in LazilyParsedNumber, which parses on demand.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isString() {
        return value instanceof String;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integral values compare as longs, so Integer 5 equals Long 5.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Other number pairs compare as doubles, e.g. Integer 2 and Double 2.0 are equal, and two
        // NaNs count as equal.
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and booleans fall back to plain equals, so the string "3" never equals the
        // number 3.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // Folds the 64-bit value into 32 bits by XORing its halves, as Long.hashCode does.
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Non-integral numbers hash the bits of their double value.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    public boolean getAsBoolean() {
        // A non-boolean reads true only when its text is "true", ignoring case.
        return isBoolean() ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }
}

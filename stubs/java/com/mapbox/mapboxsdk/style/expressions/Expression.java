// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a style expression, kept as its
// operator and arguments (toString gives the JSON form); it is not evaluated here.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(Number number) {
        return new Expression("literal", number);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression heatmapDensity() {
        return new Expression("heatmap-density");
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", red, green, blue);
    }

    public static Expression rgba(Number red, Number green, Number blue, Number alpha) {
        return new Expression("rgba", red, green, blue, alpha);
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    /** stops are input/output pairs. */
    public static Expression interpolate(Interpolator interpolation, Expression input, Expression... stops) {
        List<Object> args = new ArrayList<>();
        args.add(interpolation);
        args.add(input);
        args.addAll(Arrays.asList(stops));
        return new Expression("interpolate", args.toArray());
    }

    @Override
    public String toString() {
        if ("literal".equals(operator)) {
            return String.valueOf(arguments[0]);
        }
        StringBuilder json = new StringBuilder("[\"").append(operator).append('"');
        for (Object argument : arguments) {
            json.append(", ").append(argument);
        }
        return json.append(']').toString();
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }
}

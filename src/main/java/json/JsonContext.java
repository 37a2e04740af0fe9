package json;

/**
 * The context a TypeAdapterFactory creates its adapters in.
 */
public class JsonContext {
}

package sync.query;

/**
 * The parameters of a query; an OperationSource carries them to tag a server change.
 */
public final class QueryParams {
}

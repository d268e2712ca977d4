package welmeren;

/**
 * The op codes in code order, so that the ordinal of a constant is its code: 0 NOOP up to E SHR.
 * Code F has no instruction and UNDEF only fills its place.
 */
public enum OP {
    NOOP, LOAD, SETR, STOR, MOVE, ADD, ADDF, OR, AND, XOR, ROT, JEQ, HLT, SHL, SHR, UNDEF;

    /**
     * @param code the top nibble of an instruction, 0 to 0xF
     * @return the op with that code
     */
    static OP get(int code) {
        return values()[code];
    }
}

/*
 * Tests ALU by running it directly on a Store. The execute helper writes each instruction into
 * memory at the program counter, runs it once and checks that both log texts were set. Each test
 * then checks registers, memory, the program counter or the return value that ends a run. JUnit
 * creates a new test instance for each test method, so every test starts with a fresh ALU and a
 * zeroed Store.
 */
package welmeren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ALUTest {

    private final ALU alu = new ALU();
    private final Store store = new Store();

    /** Places the instruction at the PC, executes it and checks that both log texts were written. */
    private boolean execute(int instruction) {
        // The high byte goes at the PC and the low byte after it, so 0x1140 stores 0x11 then 0x40.
        store.memory[store.pc] = instruction >> 8;
        store.memory[store.pc + 1] = instruction & 0xff;
        // Clearing both texts first means the checks below prove that this execution wrote them,
        // not an earlier one.
        alu.instructionLog = null;
        alu.brief = null;
        boolean finished = alu.execute(store);
        assertNotNull(alu.instructionLog);
        assertNotNull(alu.brief);
        return finished;
    }

    @Test
    void loadSetStoreAndMoveCopyBytesAndEachStepAddsTwoToPc() {
        store.memory[0x40] = 0x2A;
        // Op 1 with register 1 and address 0x40 loads the byte at 0x40 into R1.
        assertFalse(execute(0x1140));
        assertEquals(0x2A, store.register[1]);
        assertEquals(2, store.pc);
        execute(0x22F0);
        assertEquals(0xF0, store.register[2]);
        execute(0x3241);
        assertEquals(0xF0, store.memory[0x41]);
        execute(0x4023);
        assertEquals(0xF0, store.register[3]);
        // The part after @ is 06, the address this MOVE was fetched from, as the fourth two-byte
        // step.
        assertEquals("MOVE R0X2->R0X3@06", alu.brief);
        assertEquals(8, store.pc);
    }

    @Test
    void addWrapsModulo256AndLogicOpsCombineRegisters() {
        store.register[2] = 0xF0;
        store.register[3] = 0x20;
        // 0xF0 + 0x20 is 0x110, which wraps to 0x10 in R1.
        execute(0x5123);
        assertEquals(0x10, store.register[1]);
        store.register[2] = 0xCC;
        store.register[3] = 0xAA;
        // 0xCC OR 0xAA is 0xEE, AND is 0x88 and XOR is 0x66.
        execute(0x7423);
        execute(0x8523);
        execute(0x9623);
        assertEquals(0xEE, store.register[4]);
        assertEquals(0x88, store.register[5]);
        assertEquals(0x66, store.register[6]);
    }

    @Test
    void rotateMovesTheLowBitToTheTopAndEightRotationsRestore() {
        store.register[1] = 0x03;
        // Rotating 0x03 right by one moves its low 1 bit to the top, giving 0x81.
        execute(0xA101);
        assertEquals(0x81, store.register[1]);
        execute(0xA108);
        assertEquals(0x81, store.register[1]);
    }

    /** Shifts R1, holding the value, by the count with op D (SHL) or E (SHR). */
    private int shift(int op, int value, int count) {
        store.register[1] = value;
        // Builds the op in the top nibble, R1 in the next one and the count in the low byte, so op
        // D with count 1 gives 0xD101.
        execute(op << 12 | 0x100 | count);
        return store.register[1];
    }

    @Test
    void shiftsKeepTheTopBit() {
        // 0x81 shifted left keeps its top bit and shifts the rest, so 0x01 becomes 0x02 and the
        // result is 0x82. Shifted right, the top bit is copied down, so 0x81 becomes 0xC0.
        assertEquals(0x82, shift(0xD, 0x81, 1));
        assertEquals(0x02, shift(0xD, 0x41, 1));
        assertEquals(0x84, shift(0xD, 0xC1, 2));
        assertEquals(0xC0, shift(0xE, 0x81, 1));
        assertEquals(0xE1, shift(0xE, 0x84, 2));
        assertEquals(0x20, shift(0xE, 0x41, 1));
        assertEquals(0xC1, shift(0xD, 0xC1, 0));
        assertEquals(0x84, shift(0xE, 0x84, 0));
    }

    @Test
    void jumpIsTakenOnlyWhenRegisterEqualsR0() {
        store.register[0] = 5;
        store.register[1] = 5;
        store.register[2] = 6;
        // R1 equals R0 (5), so the PC jumps to 0x31. For R2, which holds 6, the PC only advances
        // by 2, to 0x33.
        assertFalse(execute(0xB131));
        assertEquals(0x31, store.pc);
        execute(0xB200);
        assertEquals(0x33, store.pc);
    }

    @Test
    void haltAndPcOverflowEndTheRunWhileAddfThrows() {
        // HLT returns true and leaves the PC on the halt instruction.
        assertTrue(execute(0xC000));
        assertEquals(0, store.pc);
        assertThrows(UnsupportedOperationException.class, () -> execute(0x6123));
        assertEquals(0, store.pc);
        // A PC past the last cell also ends the run and resets the PC to 0.
        store.pc = 0x100;
        assertTrue(alu.execute(store));
        assertEquals(0, store.pc);
        // R0 always equals itself, so this jumps to 0xFF, the last cell, and the next step ends
        // the run.
        execute(0xB0FF);
        assertTrue(alu.execute(store));
        assertEquals(0, store.pc);
    }

    @Test
    void noopAndOpFOnlyAdvancePc() {
        // The first step runs NOOP from the zeroed cells 0-1, and the second runs op F from cells
        // 2-3.
        store.memory[2] = 0xF1;
        store.memory[3] = 0x23;
        int[] memory = store.memory.clone();
        assertFalse(alu.execute(store));
        assertFalse(alu.execute(store));
        assertEquals(4, store.pc);
        assertArrayEquals(memory, store.memory);
        assertArrayEquals(new int[16], store.register);
    }
}
